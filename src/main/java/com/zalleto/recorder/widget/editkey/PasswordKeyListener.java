/*
 * Limits a password field to ASCII letters, digits and 18 symbols, and marks the field's input
 * type as a password.
 */
package com.zalleto.recorder.widget.editkey;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 密码输入：字母、数字和常用符号（与 Validation.isPassword 一致）
 */
public class PasswordKeyListener extends NumberKeyListener {

    /**
     * 80 characters in all: 52 letters, 10 digits and 18 symbols; NumberKeyListener drops anything
     * else typed, including spaces.
     */
    private static final char[] ACCEPTED_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#$%^&*()_+-=.,?~".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED_CHARS;
    }

    @Override
    public int getInputType() {
        // TYPE_CLASS_TEXT with the password variation tells the keyboard this is a password field.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }
}
