/*
 * Opens the agreement from the register screen, reached through a fresh start and login. It checks
 * that the web view loads the server's page for the current language once the first refresh ends.
 * After the saved language changes, a pull-to-refresh loads that language's page.
 */
package com.zalleto.recorder.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.ui.account.activity.AccountAgreementActivity;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.account.activity.RegisterActivity;

import org.junit.Test;

public class AgreementTest extends AccountTestBase {

    @Test
    public void agreementLoadsTheServersPageAndPullToRefreshAsksAgain() throws Exception {
        LoginActivity login = start(nextStarted(launch().get()));
        click(login, R.id.btn_register);
        RegisterActivity register = start(nextStarted(login));
        click(register, R.id.tv_agreement);
        AccountAgreementActivity agreement = start(nextStarted(register));
        WebView page = agreement.findViewById(R.id.web_view_agreement);
        // The page is loaded as part of the first refresh, so waiting for the spinner to stop
        // means the URL is set.
        waitRefreshed(agreement, R.id.swipe_refresh);
        assertEquals("http://us-server.example/agreement/en_us.html", shadowOf(page).getLastLoadedUrl());

        // the language changes, then a pull
        ConfigManager.saveLanguage("zh");
        // pull drags the layout and draws the spinner until its refresh listener runs; the reload
        // then uses the language just saved, giving zh_cn.
        pull(agreement, R.id.swipe_refresh);
        assertEquals("http://us-server.example/agreement/zh_cn.html", shadowOf(page).getLastLoadedUrl());
    }
}
