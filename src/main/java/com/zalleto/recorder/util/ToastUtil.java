/*
 * Shows short toasts; shortShow uses the application context, so it works without an activity, and
 * showToast uses the context it is given.
 */
package com.zalleto.recorder.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.zalleto.recorder.app.App;

/**
 * Toast 工具
 */
public class ToastUtil {

    public static void shortShow(@StringRes int resId) {
        // The application context keeps the toast from holding on to an activity.
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void shortShow(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
