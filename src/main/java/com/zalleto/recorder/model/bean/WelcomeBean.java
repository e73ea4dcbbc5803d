/*
 * Bean with two strings, an image address and a link, filled by fastjson; either one is null when
 * missing from the JSON.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;

public class WelcomeBean implements Serializable {

    /**
     * url : 启动页图片地址
     * link : 点击图片打开的链接
     */

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
