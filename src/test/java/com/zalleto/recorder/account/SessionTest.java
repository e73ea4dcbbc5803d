/*
 * Checks the session rules of the account layer. The splash logs a stored account in again when
 * the logon-failure flag is set. An expired session opens login once, even when a second request
 * fails the same way right after. ApiSubscriber reports an ApiException wrapped as a cause with
 * its own code. The local server accepts a correctly signed request and refuses a wrong sign.
 * Results are read from ConfigManager's stored account and flags, or from activities started on
 * top of products.
 */
package com.zalleto.recorder.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wx.devkit.core.utils.HelperMd5;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.exception.ApiException;
import com.zalleto.recorder.model.http.response.BaseResponse;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;
import com.zalleto.recorder.util.RxUtil;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class SessionTest extends AccountTestBase {

    @Test
    public void theSplashLogsTheStoredAccountInAgain() throws Exception {
        String sn = loginAs("13800000000", "test1234").getSn();
        ConfigManager.setLogonFailure(true);
        launch();
        // The serial number is captured before launch; a different one in the stored account is
        // what shows a fresh login happened.
        waitFor(() -> !sn.equals(ConfigManager.getAccounts().getSn()));
        assertFalse(ConfigManager.isLogonFailure());
        assertEquals("test1234", ConfigManager.getAccounts().getPassword());
    }

    @Test
    public void anExpiredSessionOpensTheLoginScreenOnce() throws Exception {
        // stored session the server no longer knows, password changed elsewhere: no new login
        AccountBean stale = new AccountBean();
        stale.setSn("expired");
        stale.setAccounts("13800000000");
        stale.setPassword("old12345");
        // The stale account is stored through the same entry point a real login uses, so every
        // later request carries the expired sn.
        App.getInstance().onAccountsLogin(stale);

        ProductActivity products = launch().get();   // its list request gets 40003
        waitFor(ConfigManager::isLogonFailure);
        assertStarted(LoginActivity.class, nextStarted(products));

        // another 40003 answer right after it opens no second login screen
        boolean[] answered = {false};
        // A second request on the same stale session, built with the app's own scheduler and
        // result transformers. Its failure therefore goes through ApiSubscriber's shared error
        // handling, the part under test.
        App.getAppComponent().retrofitHelper().fetchAccountInfo()
                .compose(RxUtil.<BaseResponse<AccountBean>>rxSchedulerHelper())
                .compose(RxUtil.<AccountBean>handleResult())
                .subscribe(new ApiSubscriber<AccountBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // The shared handling runs first; only then does the flag mark that the
                        // answer arrived, so the check below follows any screen it might open.
                        super.onError(e);
                        answered[0] = true;
                    }

                    @Override
                    public void onSuccess(AccountBean accountBean) {
                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }
                });
        waitFor(() -> answered[0]);
        // Null means nothing was started after the first login screen.
        assertNull(nextStarted(products));
    }

    @Test
    public void aWrappedServerErrorIsReportedWithItsOwnCode() {
        int[] reported = {0};
        // Called directly without an Rx chain. The ApiException sits one level down as the cause
        // of a RuntimeException, and the code 40017 must still reach the two-argument onError.
        new ApiSubscriber<AccountBean>() {
            @Override
            public void onSuccess(AccountBean accountBean) {
            }

            @Override
            protected void onError(int code, String msg) {
                reported[0] = code;
            }
        }.onError(new RuntimeException(new ApiException(40017, "wrong password")));
        assertEquals(40017, reported[0]);
    }

    @Test
    public void theServerRefusesAWrongSign() throws Exception {
        String sn = loginAs("13800000000", "test1234").getSn();
        String time = String.valueOf(System.currentTimeMillis());
        // A valid sign is the MD5 of time followed by sn, and the server answers code 0. Signing
        // the time alone yields 40004, so the sn is part of what is checked.
        assertTrue(get(sn, time, HelperMd5.string2MD5(time + sn)).startsWith("{\"code\":0,"));
        assertTrue(get(sn, time, HelperMd5.string2MD5(time)).startsWith("{\"code\":40004,"));
    }

    /**
     * Plain GET against the app's current host, outside Retrofit, so that sn, time and sign can be
     * set by hand. Returns the whole response body.
     */
    private static String get(String sn, String time, String sign) throws Exception {
        URL url = new URL(App.getInstance().getHost() + "p/smart/api/consumer/consumerexp/getConsumerExpBySn"
                + "?sn=" + sn + "&time=" + time + "&sign=" + sign);
        try (InputStream in = url.openStream()) {
            // The \A delimiter makes Scanner return the entire stream as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
