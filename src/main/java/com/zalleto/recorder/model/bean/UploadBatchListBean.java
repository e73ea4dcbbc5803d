/*
 * Serializable record of a batch string, a selection flag and a catalog id, with plain accessors
 * and no validation.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;

public class UploadBatchListBean implements Serializable {

    private String batch;
    /**
     * Starts as false, so a new entry is unselected until setCheck(true) is called.
     */
    private boolean isCheck;
    private String recorderCatalogId;

    public String getRecorderCatalogId() {
        return recorderCatalogId;
    }

    public void setRecorderCatalogId(String recorderCatalogId) {
        this.recorderCatalogId = recorderCatalogId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }
}
