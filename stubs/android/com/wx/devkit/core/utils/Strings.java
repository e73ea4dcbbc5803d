// Stand-in for the devkit library's string helper (not served by any registry): only what the app calls.
package com.wx.devkit.core.utils;

public class Strings {

    /**
     * True for null or "" (no trimming).
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
