/*
 * Network-state checks read the active network from ConnectivityManager; dp2px turns
 * density-independent pixels into device pixels. isNetworkConnected uses the application context,
 * while the other checks use the context they are given.
 */
package com.zalleto.recorder.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalleto.recorder.app.App;

/**
 * 系统工具：网络状态、尺寸换算
 */
public class SystemUtil {

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo(App.getInstance());
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // False when connected over any type other than Wi-Fi, for example mobile data.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() can return null when no network is active, which is why every
        // caller checks for null.
        return cm.getActiveNetworkInfo();
    }
}
