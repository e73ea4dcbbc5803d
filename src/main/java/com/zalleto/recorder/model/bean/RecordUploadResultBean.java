/*
 * Single-field bean that fastjson fills with the name of an uploaded file through its setter.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;

public class RecordUploadResultBean implements Serializable {

    /**
     * name : 上传成功的文件名
     */

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
