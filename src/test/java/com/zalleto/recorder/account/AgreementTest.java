package com.zalleto.recorder.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.ui.account.activity.AccountAgreementActivity;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.account.activity.RegisterActivity;

import org.junit.Test;

import java.lang.reflect.Field;

public class AgreementTest extends AccountTestBase {

    @Test
    public void agreementLoadsTheServersPageAndPullToRefreshAsksAgain() throws Exception {
        LoginActivity login = start(nextStarted(startApp()));
        click(login, R.id.btn_register);
        RegisterActivity register = start(nextStarted(login));
        click(register, R.id.tv_agreement);
        AccountAgreementActivity agreement = start(nextStarted(register));
        WebView page = agreement.findViewById(R.id.web_view_agreement);
        SwipeRefreshLayout swipe = agreement.findViewById(R.id.swipe_refresh);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("http://us-server.example/agreement/en_us.html", shadowOf(page).getLastLoadedUrl());

        // the language changes, then a pull; Robolectric runs no spinner animation, whose end
        // calls the listener, so the listener is called as the finished pull would
        ConfigManager.saveLanguage("zh");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("http://us-server.example/agreement/zh_cn.html", shadowOf(page).getLastLoadedUrl());
    }
}
