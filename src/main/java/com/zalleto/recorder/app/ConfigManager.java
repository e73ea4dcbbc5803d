/*
 * Reads and writes small settings in the private "config" shared preferences: the logged-in
 * account as a fastjson string, a logon-failure flag and the saved language. Each accessor opens
 * the preferences afresh through getPreferences, which depends on App.getInstance already being
 * set.
 */
package com.zalleto.recorder.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zalleto.recorder.model.bean.AccountBean;

/**
 * 本地配置：登录账户、登录失效标记、语言（服务器）选择
 */
public class ConfigManager {

    private static final String PREFS_NAME = "config";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_LOGON_FAILURE = "logon_failure";
    private static final String KEY_LANGUAGE = "language";

    /**
     * 保存的账户，未登录时为 null
     */
    public static AccountBean getAccounts() {
        String json = getPreferences().getString(KEY_ACCOUNTS, null);
        if (json == null) {
            return null;
        }
        // Turns the stored JSON back into an AccountBean; isLogin only checks that some value is
        // stored under the key.
        return JSON.parseObject(json, AccountBean.class);
    }

    public static void saveAccounts(AccountBean accountBean) {
        // commit writes synchronously, so a getAccounts call made right after this sees the new
        // account.
        getPreferences().edit().putString(KEY_ACCOUNTS, JSON.toJSONString(accountBean)).commit();
    }

    public static void clearAccounts() {
        getPreferences().edit().remove(KEY_ACCOUNTS).commit();
    }

    public static boolean isLogin() {
        return getAccounts() != null;
    }

    /**
     * 登录是否已失效（服务器返回 40003）
     */
    public static boolean isLogonFailure() {
        // Returns false when the flag was never set.
        return getPreferences().getBoolean(KEY_LOGON_FAILURE, false);
    }

    public static void setLogonFailure(boolean logonFailure) {
        getPreferences().edit().putBoolean(KEY_LOGON_FAILURE, logonFailure).commit();
    }

    /**
     * 保存语言（服务器）选择："zh"、"en"、"de"、"other"
     */
    public static void saveLanguage(String language) {
        getPreferences().edit().putString(KEY_LANGUAGE, language).commit();
    }

    /**
     * 保存的语言，没有保存时为 null
     */
    public static String getLanguage() {
        return getPreferences().getString(KEY_LANGUAGE, null);
    }

    private static SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
