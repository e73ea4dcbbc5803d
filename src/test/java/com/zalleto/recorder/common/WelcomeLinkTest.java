/*
 * Checks the link on the welcome (splash) image. Once welcome info with a link has loaded, tapping
 * the image opens a web page with that link, and the countdown to products pauses. Coming back
 * with the page's result opens products and finishes the splash, while a cancelled return lets the
 * countdown run on to products. Without info, or with info that has an image but no link, taps
 * open nothing and the countdown still leads to products.
 */
package com.zalleto.recorder.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zalleto.recorder.AppTestBase;
import com.zalleto.recorder.R;
import com.zalleto.recorder.model.bean.WelcomeBean;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.ui.common.activity.WebViewActivity;
import com.zalleto.recorder.ui.main.activity.WelcomeActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeLinkTest extends AppTestBase {

    /**
     * The link expected in the welcome info from the default US host.
     */
    private static final String LINK = "http://us-server.example/welcome/en_us.html";

    @Test
    public void tappingTheWelcomeImageOpensItsLinkAndComingBackOpensProducts() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The image gets a click listener once welcome info has loaded; a tap before that would
        // not open the link.
        waitFor(() -> splash.findViewById(R.id.iv_welcome_bg).hasOnClickListeners());
        click(splash, R.id.iv_welcome_bg);
        Intent web = nextStarted(splash);
        assertStarted(WebViewActivity.class, web);
        assertEquals(LINK, web.getStringExtra("linkUrl"));

        // the countdown is stopped while the page is open
        idle(5000);
        assertNull(nextStarted(splash));
        assertFalse(splash.isFinishing());

        Activity page = start(web);
        assertEquals(LINK, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // The page's own result code and intent are passed back unchanged, so the splash reacts to
        // whatever back on the page produced.
        shadowOf(splash).receiveResult(web, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertStarted(ProductActivity.class, nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void comingBackFromTheLinkWithoutAnAnswerCountsDownAgain() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.iv_welcome_bg).hasOnClickListeners());
        click(splash, R.id.iv_welcome_bg);
        Intent web = nextStarted(splash);
        // A cancelled result with no data counts as no answer: within 4000 ms the countdown opens
        // products.
        shadowOf(splash).receiveResult(web, Activity.RESULT_CANCELED, null);
        idle(4000);
        assertStarted(ProductActivity.class, nextStarted(splash));
    }

    @Test
    public void withoutALinkTheImageOpensNothingAndTheCountdownGoesOn() throws Exception {
        // With the server stopped, no welcome info can arrive.
        ApiServer.stop();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // no welcome info; taps at once, as the countdown runs on
        splash.findViewById(R.id.iv_welcome_bg).performClick();
        assertNull(nextStarted(splash));
        // welcome info with an image but no link
        WelcomeBean info = new WelcomeBean();
        info.setUrl("http://us-server.example/welcome/en_us.png");
        // showContent is called directly to feed info that has an image but no link.
        splash.showContent(info);
        splash.findViewById(R.id.iv_welcome_bg).performClick();
        assertNull(nextStarted(splash));

        idle(4000);
        assertStarted(ProductActivity.class, nextStarted(splash));
    }
}
