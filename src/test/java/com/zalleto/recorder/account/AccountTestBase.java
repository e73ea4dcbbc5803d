package com.zalleto.recorder.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalleto.recorder.AppTestBase;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.ui.main.activity.WelcomeActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/** Works the account screens from the app's start as a user would: taps, typing, toasts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AccountTestBase extends AppTestBase {

    /**
     * Glide stays set up for the whole JVM: a load an earlier test left unfinished (its answer to
     * the main looper dropped at that test's end) would hold every later load of the same image.
     */
    @Before
    public void freshGlide() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Starts the app: the splash gets its answers, counts down and opens the products screen. */
    protected static ProductActivity startApp() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.iv_welcome_bg).hasOnClickListeners());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = nextStarted(splash);
        assertStarted(ProductActivity.class, next);
        return start(next);
    }

    /** Taps a view; the clock moves on first, past the app's 2 s repeat-tap guard. */
    protected static void click(Activity screen, int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowToast.reset();
        assertTrue("tapped a hidden view", screen.findViewById(id).isShown());
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String string(int resId, Object... args) {
        return App.getInstance().getString(resId, args);
    }

    protected static void assertToast(int resId) {
        assertEquals(string(resId), ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the toast a server answer brings. */
    protected static void waitForToast(int resId) throws Exception {
        waitFor(() -> string(resId).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hands the finished screen's result back to the screen that started it. */
    protected static void returnResult(Activity finished, Activity caller, Intent started) {
        ShadowActivity result = shadowOf(finished);
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, result.getResultCode(), result.getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the image view shows the given picture (Glide loads it on its own threads). */
    protected static void waitForImage(ImageView view, int resId) throws Exception {
        Bitmap expected = BitmapFactory.decodeResource(App.getInstance().getResources(), resId);
        int color = expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
        waitFor(() -> {
            Drawable drawable = view.getDrawable();
            if (drawable == null) {
                return false;
            }
            Bitmap shown = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, 16, 16);
            drawable.draw(new Canvas(shown));
            return shown.getPixel(8, 8) == color;
        });
    }
}
