/*
 * Holds a futures quote response with a string code, a msg text and the quote rows. Only the row
 * type is Serializable, which is what lets Futures2Adapter put a list of rows into an Intent
 * extra.
 */
package com.evdeto.flbdecemberfour.bean;

import java.io.Serializable;
import java.util.List;

public class FutruesBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Must stay Serializable, because Futures2Adapter passes lists of these rows to OrdersActivity
     * as an extra.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String code;
        private String type;
        private String open;
        private String close;
        /**
         * zd is the one numeric field. close and zdf are strings, and Futures2Adapter shows them
         * as they are.
         */
        private double zd;
        private String zdf;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getOpen() {
            return open;
        }

        public String getClose() {
            return close;
        }

        public double getZd() {
            return zd;
        }

        public String getZdf() {
            return zdf;
        }
    }
}
