package com.zalleto.recorder.common;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zalleto.recorder.AppTestBase;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.ui.common.activity.SettingsActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

/** The ways a user reaches the splash, settings and exit jobs. */
public abstract class CommonTestBase extends AppTestBase {

    @Before
    public void openClicks() {
        // ButterKnife lets one click through until the main looper runs again (a static flag), so a
        // test that ended right after a click would leave it shut for the next test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Taps the view and lets the main looper run what the tap posted (dialog buttons post). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A new user's start: the launcher splash, its fetch and countdown, then products (which open login). */
    protected static ProductActivity launchToProducts() throws Exception {
        Activity splash = start(App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName()));
        waitFor(() -> ApiServer.lastRequest() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return start(nextStarted(splash));
    }

    /** A logged-in user's products, then settings. */
    protected static SettingsActivity openSettings() throws Exception {
        loginAs("demo@example.com", "demo1234");
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class).setup().get();
        click(products, R.id.tv_settingss);
        return start(nextStarted(products));
    }
}
