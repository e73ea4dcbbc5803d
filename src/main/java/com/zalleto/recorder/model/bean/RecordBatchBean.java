/*
 * Serializable holder for a list of batches, each pairing a batch code string with a long time
 * value; plain getters and setters move the data in and out.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;
import java.util.List;

public class RecordBatchBean implements Serializable{

    /**
     * Null until setList is called, so callers must check before iterating.
     */
    private List<BatchBean> list;

    public List<BatchBean> getList() {
        return list;
    }

    public void setList(List<BatchBean> list) {
        this.list = list;
    }

    public static class BatchBean implements Serializable {
        private String batchCode;
        private long time;

        public String getBatchCode() {
            return batchCode;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
