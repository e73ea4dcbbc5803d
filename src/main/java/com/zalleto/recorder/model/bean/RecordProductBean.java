/*
 * Wraps a list of ProductBean entries, each carrying a catalog id, code, name and language tag as
 * strings. fastjson fills both levels through the setters, and the nested class is static so it
 * can be created without an outer instance.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;
import java.util.List;

public class RecordProductBean implements Serializable {

    /**
     * Stays null rather than empty when the JSON has no list field, so callers need to check it
     * before iterating.
     */
    private List<ProductBean> list;

    public List<ProductBean> getList() {
        return list;
    }

    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    /**
     * Static so that fastjson can create it on its own while parsing each list element.
     */
    public static class ProductBean implements Serializable {

        /**
         * recorderCatalogId : string
         * code : string
         * name : string
         * language : zh_cn / en_us / de_de
         */

        private String recorderCatalogId;
        private String code;
        private String name;
        private String language;

        public String getRecorderCatalogId() {
            return recorderCatalogId;
        }

        public void setRecorderCatalogId(String recorderCatalogId) {
            this.recorderCatalogId = recorderCatalogId;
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

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
