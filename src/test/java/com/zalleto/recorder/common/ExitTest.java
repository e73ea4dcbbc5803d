package com.zalleto.recorder.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExitTest extends CommonTestBase {

    @Test
    public void backTwiceOnLoginOfNobodyExitsTheApp() throws Exception {
        ProductActivity products = launchToProducts();
        LoginActivity login = start(nextStarted(products));
        login.onBackPressed();
        assertEquals(login.getString(R.string.onclick_exit_app), ShadowToast.getTextOfLatestToast());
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
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(products.isFinishing());

        // a login that has lapsed (40003) counts as nobody logged in
        ConfigManager.setLogonFailure(true);
        LoginActivity lapsed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        lapsed.onBackPressed();
        assertFalse(lapsed.isFinishing());

        products.onBackPressed();
        assertEquals(products.getString(R.string.onclick_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(products.isFinishing());
        products.onBackPressed();
        assertTrue(products.isFinishing() && lapsed.isFinishing());
    }
}
