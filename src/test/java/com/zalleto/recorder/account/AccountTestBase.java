package com.zalleto.recorder.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalleto.recorder.AppTestBase;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.ui.account.activity.AccountActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Works the account screens from the app's start as a user would: taps, typing, toasts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AccountTestBase extends AppTestBase {

    /** The app's start, then the products screen's avatar: the account screen, which asks for the profile. */
    protected static AccountActivity openAccount() throws Exception {
        ProductActivity products = launch().get();
        click(products, R.id.img_avatar);
        Intent next = nextStarted(products);
        assertStarted(AccountActivity.class, next);
        return start(next);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits for the toast a server answer brings. */
    protected static void waitForToast(int resId) throws Exception {
        waitFor(() -> string(resId).equals(toast()));
    }

    /** The steps shown in the container that a screen's two step fragments share. */
    protected static int shownSteps(Activity screen) {
        ViewGroup steps = screen.findViewById(R.id.frame_layout_container);
        int shown = 0;
        for (int i = 0; i < steps.getChildCount(); i++) {
            shown += steps.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    protected static void returnResult(Activity finished, Activity caller, Intent started) {
        ShadowActivity result = shadowOf(finished);
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, result.getResultCode(), result.getResultIntent());
        idle(0);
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
