/*
 * Encrypts a string with DES under a fixed key and returns the ciphertext as Base64 text with no
 * line breaks.
 */
package com.zalleto.recorder.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加密（密码传输用）：DES/ECB/PKCS5Padding，密钥为 KEY 的 UTF-8 字节，结果 Base64（NO_WRAP）
 */
public class DesUtil {

    // 与服务端约定的 8 字节密钥
    private static final String KEY = "recorder";

    public static String encrypt(String data) throws Exception {
        SecretKeySpec key = new SecretKeySpec(KEY.getBytes("UTF-8"), "DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // A null data argument throws before encryption; errors from the cipher are passed on to
        // the caller.
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
