/*
 * Static helpers for the recording screen: run a task later on the main thread, open a microphone
 * source from the three audio enums, format elapsed seconds, and derive colors.
 */
package com.zalleto.recorder.ui.record.config;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.zalleto.recorder.ui.record.model.AudioChannel;
import com.zalleto.recorder.ui.record.model.AudioSampleRate;
import com.zalleto.recorder.ui.record.model.AudioSource;

import java.util.Locale;

import omrecorder.PullableSource;

/**
 * 录音界面工具
 */
public class Util {

    /**
     * Private so the class cannot be instantiated.
     */
    private Util() {
    }

    /**
     * 延时 millis 毫秒后在主线程执行 runnable
     */
    public static void wait(int millis, Runnable runnable) {
        // Can be called from any thread; returns no handle, so the runnable cannot be cancelled
        // from here.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, millis);
    }

    /**
     * 录音来源：按来源、通道、采样率打开麦克风
     */
    public static PullableSource getMic(AudioSource source, AudioChannel channel, AudioSampleRate sampleRate) {
        // Any of the three arguments being null throws here.
        return new PullableSource(source.getSource(), channel.getChannel(), sampleRate.getSampleRate());
    }

    /**
     * 秒数格式化为 "mm:ss"，如 5 -> "00:05"
     */
    public static String formatSeconds(int seconds) {
        // Minutes are not capped at 59, so 6000 seconds gives "100:00" and 125 gives "02:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 加深颜色：RGB 各取 80%，透明度不变
     */
    public static int getDarkerColor(int color) {
        // Each channel is truncated after scaling, so a red of 255 becomes (int) 204.0 = 204 and
        // 101 becomes 80.
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f),
                (int) (Color.blue(color) * 0.8f));
    }

    /**
     * 亮色判断：感知亮度 (0.299R + 0.587G + 0.114B) 不低于 200 时为亮色
     */
    public static boolean isBrightColor(int color) {
        // Pure white gives 255, which counts as bright; a gray of 190 on all channels gives 190,
        // which does not.
        double brightness = Color.red(color) * 0.299 + Color.green(color) * 0.587
                + Color.blue(color) * 0.114;
        return brightness >= 200;
    }
}
