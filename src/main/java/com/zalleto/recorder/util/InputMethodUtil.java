/*
 * Hides the soft keyboard for the window that owns the given token, using the application context.
 */
package com.zalleto.recorder.util;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.zalleto.recorder.app.App;

/**
 * 软键盘工具
 */
public class InputMethodUtil {

    public static void hide(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The 0 flags hide the keyboard whether it was shown implicitly or explicitly.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
