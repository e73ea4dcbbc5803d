/*
 * Unchecked exception carrying a server error code and message; the message also goes to
 * RuntimeException, so getMessage and getMsg return the same text.
 */
package com.zalleto.recorder.model.http.exception;

/**
 * 服务器返回的业务错误（code 不为 0）
 */
public class ApiException extends RuntimeException {

    private int code;
    private String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
