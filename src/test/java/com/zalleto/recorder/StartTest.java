/*
 * Checks a cold start with no stored account. The splash asks the server for welcome content for
 * this package in en_us, shows the returned image, and after a 4 s countdown opens products, which
 * sends the user on to login.
 */
package com.zalleto.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.zalleto.recorder.app.App;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.main.activity.WelcomeActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void splashFetchesWelcomeInfoAndCountsDownToProductsWhichSendsANewUserToLogin() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> ApiServer.lastRequest() != null);
        // Everything from "&sn=" onward is cut off, so only the fixed part of the request is
        // compared.
        assertEquals("http://us-server.example/p/smart/api/appstory/appstoryContent/getAppstoryIndexShowByCode/?code="
                + App.getInstance().getPackageName() + "&language=en_us", ApiServer.lastRequest().replaceAll("&sn=.*", ""));
        // the welcome answer's image fills the splash before the countdown ends
        waitFor(() -> ((ImageView) splash.findViewById(R.id.iv_welcome_bg)).getDrawable() != null);
        // Advances the main looper past the splash's 4 s countdown, so that it starts the next
        // screen.
        idle(4000);

        Intent next = nextStarted(splash);
        assertStarted(ProductActivity.class, next);
        // The splash finishes itself when it moves on, so back does not return to it.
        assertTrue(splash.isFinishing());
        ProductActivity products = start(next);
        // Products finds no stored account and starts login right away.
        next = nextStarted(products);
        assertStarted(LoginActivity.class, next);
        start(next);
    }
}
