/*
 * Single-field bean holding an agreement page address, filled by fastjson through its setter.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;

public class AgreementBean implements Serializable {

    /**
     * url : 协议页面地址
     */

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
