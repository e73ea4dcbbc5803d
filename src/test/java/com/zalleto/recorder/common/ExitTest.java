/*
 * Covers the back button on the login and product screens. With nobody logged in, a first back on
 * login shows the exit toast, and a second back closes both login and products. With a live login,
 * back simply closes login with no toast. Once the logon-failure flag is set, login behaves as if
 * nobody is logged in. The double-back exit from products then also closes that lapsed login
 * screen.
 */
package com.zalleto.recorder.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalleto.recorder.AppTestBase;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExitTest extends AppTestBase {

    @Test
    public void backTwiceOnLoginOfNobodyExitsTheApp() throws Exception {
        ProductActivity products = launch().get();
        LoginActivity login = start(nextStarted(products));
        login.onBackPressed();
        assertToast(R.string.onclick_exit_app);
        // The first back only warns; the screen must still be open for the second back to count as
        // the exit.
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing() && products.isFinishing());
    }

    @Test
    public void aLoggedInUsersBackOnLoginReturnsAndBackTwiceOnProductsExits() throws Exception {
        loginAs("demo@example.com", "demo1234");
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        assertTrue(login.isFinishing());
        // No toast confirms that the single back took the plain close path rather than the exit
        // warning.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(products.isFinishing());

        // a login that has lapsed (40003) counts as nobody logged in
        ConfigManager.setLogonFailure(true);
        LoginActivity lapsed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        lapsed.onBackPressed();
        // With the flag set, back no longer closes login; it takes the warning path instead.
        assertFalse(lapsed.isFinishing());

        products.onBackPressed();
        assertToast(R.string.onclick_exit_app);
        assertFalse(products.isFinishing());
        products.onBackPressed();
        // The exit from products also finishes the separate lapsed login screen, so it closes
        // screens beyond the one pressed.
        assertTrue(products.isFinishing() && lapsed.isFinishing());
    }
}
