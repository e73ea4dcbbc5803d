/*
 * Regex checks for form input. The first three match the whole string with matches(); the
 * special-character check uses find() and succeeds on any one match. A null argument throws.
 */
package com.zalleto.recorder.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Validation {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    // 中国大陆手机号：11 位，1[3-9] 开头
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 6-16 位字母、数字或符号（与 PasswordKeyListener 可输入的字符一致）
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9!@#$%^&*()_+\\-=.,?~]{6,16}$");
    // 字母（含中文等文字）、数字、下划线以外的字符
    private static final Pattern SPECIAL = Pattern.compile("[^\\p{L}\\p{N}_]");

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    public static boolean isMobileNO(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    public static boolean isPassword(String password) {
        return PASSWORD.matcher(password).matches();
    }

    /**
     * 是否含有特殊字符
     */
    public static boolean isConSpeCharacters(String text) {
        // find() succeeds on any single character, so "ab c" is true because of the space, and ""
        // is false.
        return SPECIAL.matcher(text).find();
    }
}
