/*
 * Limits an account field to ASCII letters, digits and the five symbols @ . _ - +, and asks for an
 * email-address keyboard.
 */
package com.zalleto.recorder.widget.editkey;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 邮箱（或手机号）输入：字母、数字和 @ . _ - +
 */
public class EmailKeyListener extends NumberKeyListener {

    /**
     * The 67 characters here (52 letters, 10 digits, 5 symbols) are all that NumberKeyListener
     * lets through; spaces are refused.
     */
    private static final char[] ACCEPTED_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@._-+".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED_CHARS;
    }

    @Override
    public int getInputType() {
        // Picks the keyboard layout only; which characters are kept is decided by the array above.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }
}
