/*
 * Restricts an edit field to ASCII digits and letters, and asks for a text keyboard of the
 * visible-password variation.
 */
package com.zalleto.recorder.widget.editkey;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 验证码输入：数字和字母
 */
public class AuthCodeKeyListener extends NumberKeyListener {

    /**
     * NumberKeyListener rejects any typed character outside these 62 (10 digits plus 26 lower- and
     * 26 upper-case letters).
     */
    private static final char[] ACCEPTED_CHARS =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED_CHARS;
    }

    @Override
    public int getInputType() {
        // The returned type picks the soft keyboard; filtering still comes only from the accepted
        // characters above.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }
}
