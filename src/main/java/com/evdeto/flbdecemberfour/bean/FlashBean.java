/*
 * Holds a flash news response: an int status code and rows that each carry a title, content and
 * url.
 */
package com.evdeto.flbdecemberfour.bean;

import java.util.List;

public class FlashBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A row has getters only, so its three strings are read-only to callers.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
