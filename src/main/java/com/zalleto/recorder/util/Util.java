/*
 * General app helpers: the language to use, the package name, a random batch code, and the
 * installed version name. Language and version both read from the App instance or ConfigManager,
 * so App must be initialized first.
 */
package com.zalleto.recorder.util;

import android.content.pm.PackageManager;

import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;

import java.util.Locale;
import java.util.UUID;

/**
 * 通用工具
 */
public class Util {

    /**
     * 当前语言：保存的选择（服务器选择），没有时按系统语言："zh"、"en"、"de"，其余为 "other"
     */
    public static String getLanguage() {
        // A saved language is returned as stored, without checking it against the four values
        // below.
        String language = ConfigManager.getLanguage();
        if (language == null) {
            // Only the language part of the locale counts, so zh_TW and zh_CN both give "zh", and
            // fr gives "other".
            switch (Locale.getDefault().getLanguage()) {
                case "zh":
                    language = "zh";
                    break;
                case "en":
                    language = "en";
                    break;
                case "de":
                    language = "de";
                    break;
                default:
                    language = "other";
                    break;
            }
        }
        return language;
    }

    public static String getPackageName() {
        return App.getInstance().getPackageName();
    }

    /**
     * 批次编号：随机 UUID，去掉 "-"（32 位十六进制）
     */
    public static String getUUID() {
        // A UUID string has 36 characters including 4 dashes, so the result has 32.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getApkVersionName() {
        try {
            return App.getInstance().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Gives "" if the package lookup fails.
            return "";
        }
    }
}
