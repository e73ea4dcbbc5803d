/*
 * Formats a millisecond timestamp as local date-time text.
 */
package com.zalleto.recorder.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 毫秒时间戳 -> "yyyy-MM-dd HH:mm:ss"
     */
    public static String getDateTime(long time) {
        // A new formatter is created for each call, so no instance is shared between threads; it
        // uses the default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
