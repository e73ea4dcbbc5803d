/*
 * Retrofit converter factory that returns a FastJsonResponseBodyConverter for every response type.
 * It overrides only response conversion, so request bodies go to other registered factories or
 * Retrofit's defaults.
 */
package com.zalleto.recorder.model.http.parse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用 fastjson 解析响应的 Retrofit 转换器
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type);
    }
}
