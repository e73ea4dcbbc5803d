/*
 * Serializable holder for a list of dictate entries, each combining the identifying fields from
 * the documented sample shape with extra playback, upload and file state. No method here changes
 * more than its own field, so keeping the flags consistent with one another is up to the code that
 * sets them.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;
import java.util.List;

public class RecordDictateBean implements Serializable {

    /**
     * Null until setList is called.
     */
    private List<DictateBean> list;

    public List<DictateBean> getList() {
        return list;
    }

    public void setList(List<DictateBean> list) {
        this.list = list;
    }

    public static class DictateBean implements Serializable {

        /**
         * id : 0
         * code : string
         * name : string
         * recorderDictateId : string
         * recorderCatalogId : string
         */

        private int id;
        private String code;
        private String name;
        private String recorderDictateId;
        private String recorderCatalogId;

        /**
         * These fields come after the documented sample shape; the booleans start as false and the
         * strings as null until set.
         */
        private boolean isPlays;
        private boolean isUploading;
        private boolean isUploadSucceed;
        private String fileDir;
        private String fileName;
        /**
         * A string rather than a flag, so null means nothing was recorded, not that an upload
         * succeeded.
         */
        private String uploadFailed;
        /**
         * Under JavaBeans naming the getter getUUIDBatch yields the property name UUIDBatch,
         * because its first two letters are upper case.
         */
        private String UUIDBatch;

        public String getUUIDBatch() {
            return UUIDBatch;
        }

        public void setUUIDBatch(String UUIDBatch) {
            this.UUIDBatch = UUIDBatch;
        }

        /**
         * Under JavaBeans naming these getters give the properties uploading, uploadSucceed and
         * plays, not the field names with the "is" prefix.
         */
        public boolean isUploading() {
            return isUploading;
        }

        public void setUploading(boolean uploading) {
            isUploading = uploading;
        }

        public boolean isUploadSucceed() {
            return isUploadSucceed;
        }

        public void setUploadSucceed(boolean uploadSucceed) {
            isUploadSucceed = uploadSucceed;
        }

        public String getFileDir() {
            return fileDir;
        }

        public void setFileDir(String fileDir) {
            this.fileDir = fileDir;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecorderDictateId() {
            return recorderDictateId;
        }

        public void setRecorderDictateId(String recorderDictateId) {
            this.recorderDictateId = recorderDictateId;
        }

        public String getRecorderCatalogId() {
            return recorderCatalogId;
        }

        public void setRecorderCatalogId(String recorderCatalogId) {
            this.recorderCatalogId = recorderCatalogId;
        }

        public boolean isPlays() {
            return isPlays;
        }

        public void setPlays(boolean plays) {
            isPlays = plays;
        }

        public String getUploadFailed() {
            return uploadFailed;
        }

        public void setUploadFailed(String uploadFailed) {
            this.uploadFailed = uploadFailed;
        }
    }
}
