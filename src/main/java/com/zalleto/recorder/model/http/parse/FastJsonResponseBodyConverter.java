/*
 * Reads the whole response body into one string and lets fastjson parse it into the Type that
 * Retrofit passed in, keeping generic arguments such as the parameter type.
 */
package com.zalleto.recorder.model.http.parse;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 按接口声明的类型（含泛型，如 BaseResponse<AccountBean>）解析响应体
 */
final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;

    FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return JSON.parseObject(value.string(), type);
        } finally {
            // Closes the body even when reading or parsing throws, so the connection is released
            // either way.
            value.close();
        }
    }
}
