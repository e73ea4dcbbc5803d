/*
 * Generic envelope that fastjson maps from each reply: code, msg and a typed parameter, whose type
 * comes from the generic Type the converter was given.
 */
package com.zalleto.recorder.model.http.response;

/**
 * 接口统一返回：{code, msg, parameter}，code 为 0 表示成功
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T parameter;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getParameter() {
        return parameter;
    }

    public void setParameter(T parameter) {
        this.parameter = parameter;
    }
}
