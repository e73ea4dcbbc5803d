package com.zalleto.recorder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.ui.main.activity.WelcomeActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;
import com.zalleto.recorder.util.DesUtil;
import com.zalleto.recorder.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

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
        // one JVM runs all tests, so static state an earlier test left must not reach the next:
        // ButterKnife lets one click through until the main looper runs again; Glide would hold
        // loads whose answers that test dropped; the app opens login once per 3 s of wall clock
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setStaticField(ApiSubscriber.class, "lastTime", 0L);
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

    /** Starts the app as the host does: the launcher splash gets the welcome answer, counts down
     * its 4 s and opens the products screen. */
    protected static ActivityController<ProductActivity> launch() throws Exception {
        WelcomeActivity splash = start(App.getInstance().getPackageManager()
                .getLaunchIntentForPackage(App.getInstance().getPackageName()));
        waitFor(() -> splash.findViewById(R.id.iv_welcome_bg).hasOnClickListeners());
        idle(4000);
        Intent next = nextStarted(splash);
        assertStarted(ProductActivity.class, next);
        return Robolectric.buildActivity(ProductActivity.class, next).setup();
    }

    /** Lets the main looper run what is due within the next millis. */
    protected static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a shown, enabled view, past the app's 2 s repeat-tap guard, and lets the tap's short
     * delays run (dialog buttons post); toasts from before the tap are cleared. */
    protected static void click(View view) {
        idle(3000);
        ShadowToast.reset();
        assertTrue("not shown: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        idle(200);
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void waitRefreshed(Activity screen, int id) throws Exception {
        SwipeRefreshLayout refresh = screen.findViewById(id);
        waitFor(() -> !refresh.isRefreshing());
    }

    /** Pulls the list down with a finger. The host draws no frames, so the spinner's animation is
     * drawn here until it ends, which is when the layout calls its refresh listener. */
    protected static void pull(Activity screen, int id) throws Exception {
        SwipeRefreshLayout refresh = screen.findViewById(id);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 800; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue("not refreshing", refresh.isRefreshing());
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(refresh.getWidth(), refresh.getHeight(), Bitmap.Config.ARGB_8888));
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View child = refresh.getChildAt(i);
            for (long frame = start; child.getAnimation() != null && frame < start + 10000; frame += 500) {
                drawChild.invoke(refresh, canvas, child, frame);
            }
        }
        waitRefreshed(screen, id);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String string(int resId, Object... args) {
        return App.getInstance().getString(resId, args);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void assertToast(int resId) {
        assertEquals(string(resId), toast());
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the latest alert dialog. */
    protected static void answer(int which) {
        Dialog dialog = dialog();
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        click(button);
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
