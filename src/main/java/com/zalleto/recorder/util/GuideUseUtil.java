/*
 * Stores a per-screen "first use" flag in private shared preferences, keyed by class name. A
 * screen counts as first-used until setFirstUse stores false.
 */
package com.zalleto.recorder.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalleto.recorder.app.App;

/**
 * 引导页是否首次使用（按界面类记录，默认 true）
 */
public class GuideUseUtil {

    private static final String PREFS_NAME = "guide_use";

    public static boolean getFirstUse(Class<?> clazz) {
        // The fully qualified class name is the key, so renaming or moving a class resets its flag
        // to true.
        return getPreferences().getBoolean(clazz.getName(), true);
    }

    public static void setFirstUse(Class<?> clazz, boolean firstUse) {
        // apply() writes in the background, but later reads in the same process already see the
        // new value.
        getPreferences().edit().putBoolean(clazz.getName(), firstUse).apply();
    }

    private static SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
