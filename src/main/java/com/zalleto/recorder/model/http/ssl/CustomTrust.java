/*
 * Creates a TLS SSLSocketFactory from the platform's default key and trust managers. Any setup
 * failure is rethrown wrapped in a RuntimeException, so callers do not have to handle a checked
 * exception.
 */
package com.zalleto.recorder.model.http.ssl;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPS 的 SSLSocketFactory（系统默认的信任证书）
 */
public class CustomTrust {

    public SSLSocketFactory getSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // null: 使用默认的 KeyManager、TrustManager 和 SecureRandom
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
