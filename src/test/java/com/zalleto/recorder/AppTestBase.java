package com.zalleto.recorder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.util.DesUtil;
import com.zalleto.recorder.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Runs the real app (App, DI graph, Retrofit) under Robolectric against the API server stand-in,
 * which the JVM's proxy settings put in place of the app's server hosts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        int port = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        FileUtils.deleteFolders(new File(Constants.RECORD_ROOT_DIR));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Logs the account in through the app's own API client and stores it, as a good login does. */
    protected static AccountBean loginAs(String accounts, String password) throws Exception {
        AccountBean account = App.getAppComponent().retrofitHelper()
                .fetchAccountLoginInfo(accounts, DesUtil.encrypt(password)).toBlocking().first().getParameter();
        account.setAccounts(accounts);
        account.setPassword(password);
        App.getInstance().onAccountsLogin(account);
        return account;
    }

    /** Idles the main looper until the condition holds (answers come on IO threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Starts the activity the intent names, as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        assertNotNull("no activity was started", intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity started from the given activity or from the app context. */
    protected static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(App.getInstance()).getNextStartedActivity();
    }

    protected static void assertStarted(Class<?> expected, Intent intent) {
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** The visible texts of a screen, one line each, as a user reads them. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
