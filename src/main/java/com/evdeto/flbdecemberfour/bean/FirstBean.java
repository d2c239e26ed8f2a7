/*
 * Holds a list response whose code is a string, unlike the int codes of DealBean and FlashBean.
 * Each DataBean has a title, jianjie, img and url.
 */
package com.evdeto.flbdecemberfour.bean;

import java.util.List;

public class FirstBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String jianjie;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
