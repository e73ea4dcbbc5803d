/*
 * Chooses the API server root by device language: exactly "zh" gives the CN host and anything else
 * gives the US host. getApiBaseUrl returns that same root for every API_TYPE and for null.
 */
package com.zalleto.recorder.model.http.utils;

import com.zalleto.recorder.util.Util;

/**
 * IP 地址配置类
 */

public class IPConfig {



    public enum API_TYPE{
        TYPE_ACCOUNT,
        TYPE_RECORD;
    }


    /**
     * 接口域名
     * zh : 中国
     */
    public static String getApiBaseHost() {
        String API_BASE_SERVER_HOST_NEW;
        if (Util.getLanguage().equals("zh")){
            API_BASE_SERVER_HOST_NEW = "http://cn-server.example/";
        } else {
            API_BASE_SERVER_HOST_NEW = "http://us-server.example/";
        }
        return API_BASE_SERVER_HOST_NEW;
    }

    public static String getApiBaseUrl(API_TYPE apiType){
        if (apiType == null){
            return getApiBaseHost();
        }
        switch (apiType){

            // TYPE_ACCOUNT falls through to the shared return.
            case TYPE_ACCOUNT:

            case TYPE_RECORD:
            default:
                return getApiBaseHost();


        }
    }

}
