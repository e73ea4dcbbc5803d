package com.zalleto.recorder.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalleto.recorder.AppTestBase;
import com.zalleto.recorder.R;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideTest extends AppTestBase {

    /** The view showing the text in the window, null if none. */
    private static View find(View view, String text) {
        // contentEquals compares characters against any CharSequence, so styled text still
        // matches. In depth-first order, the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(Activity activity, int textId) {
        return find(activity.getWindow().getDecorView(), activity.getString(textId));
    }

    /** The tip is up, the only one, just below the view it points at; returns the tip. */
    private static View assertTip(Activity activity, int viewId, int textId) {
        // The tip is the parent of its text view. If the text is not on screen, find returns null
        // and this line throws, failing the test.
        View tip = (View) find(activity, textId).getParent();
        int[] at = new int[2];
        int[] target = new int[2];
        tip.getLocationInWindow(at);
        View view = activity.findViewById(viewId);
        view.getLocationInWindow(target);
        // at[1] is the tip's top and target[1] the view's top. The tip must start at or below the
        // view's bottom edge and less than 100 pixels below it. Example: a view at y 200 with
        // height 50 allows a tip top from 250 to 349.
        assertTrue(at[1] >= target[1] + view.getHeight() && at[1] < target[1] + view.getHeight() + 100);
        // A single child in the container means the previous tip was replaced, not stacked under
        // the new one.
        assertTrue(((ViewGroup) tip.getParent()).getChildCount() == 1);
        return tip;
    }

    private static void clickKnown(Activity activity) {
        click(find(activity, R.string.guide_known_en));
    }

    @Test
    public void productsGuideStepsThroughItsThreeTipsOnceOnly() throws Exception {
        loginAs("demo@example.com", "demo1234");
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class).setup().get();
        // The guide appears after the list screen settles, so the test waits for the first tip's
        // text instead of checking at once.
        waitFor(() -> find(products, R.string.guide_obtain_code_en) != null);
        assertTip(products, R.id.edit_add_record_code, R.string.guide_obtain_code_en);
        clickKnown(products);
        View tip = assertTip(products, R.id.btn_add_record_code, R.string.guide_bind_code_en);
        click((View) tip.getParent());   // a tap beside the tip steps on too
        assertTip(products, R.id.tv_settingss, R.string.guide_obtain_guide_en);
        clickKnown(products);
        assertNull(find(products, R.string.guide_known_en));

        ProductActivity again = Robolectric.buildActivity(ProductActivity.class).setup().get();
        // An always-true condition is used only to give the second screen the same chance to draw
        // a guide before checking that none appears.
        waitFor(() -> true);
        assertNull(find(again, R.string.guide_known_en));
    }

    @Test
    public void loginGuidePointsAtSettingsOnceOnly() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> find(login, R.string.guide_obtain_guide_en) != null);
        View tip = assertTip(login, R.id.tv_settings, R.string.guide_obtain_guide_en);
        click((View) tip.getParent());   // the guide stays until "I know"
        assertNotNull(find(login, R.string.guide_obtain_guide_en));
        clickKnown(login);
        assertNull(find(login, R.string.guide_known_en));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> true);
        assertNull(find(again, R.string.guide_known_en));
    }
}
