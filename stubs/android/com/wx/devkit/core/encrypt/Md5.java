// Stand-in for the devkit library's MD5 encrypter (not served by any registry): only what the app calls.
package com.wx.devkit.core.encrypt;

import com.wx.devkit.core.utils.HelperMd5;

public class Md5 {

    /**
     * Lower-case hex MD5 applied {@code times} times (each round hashes the previous hex);
     * times <= 0 gives the input back.
     */
    public static String encrypt(String str, int times) {
        String result = str;
        for (int i = 0; i < times; i++) {
            result = HelperMd5.string2MD5(result);
        }
        return result;
    }
}
