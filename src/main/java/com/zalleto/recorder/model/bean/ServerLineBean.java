/*
 * Serializable pair of a server line's description and its host URL, built either empty for
 * setters to fill or with both values at once.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;

public class ServerLineBean implements Serializable {
    public ServerLineBean() {
    }

    /**
     * Both values are stored as given, with no check for null or URL format.
     */
    public ServerLineBean(String lineDescription, String lineHostUrl) {
        this.lineDescription = lineDescription;
        this.lineHostUrl = lineHostUrl;
    }

    /**
     * lineDescription : 测试线路Test
     * lineHostUrl : https://recorder.example/
     */

    private String lineDescription;
    /**
     * The sample value above ends with a slash.
     */
    private String lineHostUrl;

    public String getLineDescription() {
        return lineDescription;
    }

    public void setLineDescription(String lineDescription) {
        this.lineDescription = lineDescription;
    }

    public String getLineHostUrl() {
        return lineHostUrl;
    }

    public void setLineHostUrl(String lineHostUrl) {
        this.lineHostUrl = lineHostUrl;
    }
}
