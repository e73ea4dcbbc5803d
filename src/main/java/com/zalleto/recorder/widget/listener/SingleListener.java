/*
 * Guards against repeated taps with one static timestamp shared by every caller in the process.
 */
package com.zalleto.recorder.widget.listener;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class SingleListener {

    // -1：还没有点击过
    private static long mLastClickTime = -1;

    /**
     * interval 毫秒内的再次点击返回 false
     */
    public static boolean singleClick(long interval) {
        // elapsedRealtime counts from boot, so wall-clock changes do not affect the gap.
        long now = SystemClock.elapsedRealtime();
        // 时钟回退（如测试宿主重置时钟）时按首次点击处理
        if (mLastClickTime >= 0 && now >= mLastClickTime && now - mLastClickTime < interval) {
            return false;
        }
        // Only an accepted tap moves the mark; with interval 2000 and a tap at 1000, taps up to
        // 2999 are refused and 3000 passes.
        mLastClickTime = now;
        return true;
    }
}
