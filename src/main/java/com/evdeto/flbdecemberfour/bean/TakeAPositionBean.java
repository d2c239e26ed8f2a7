/*
 * Read-only answer listing entries under a numeric status code and message. Each entry holds an
 * id, a name, its own text code, an entrust price as text and an integer entrust count and type.
 */
package com.evdeto.flbdecemberfour.bean;

import java.util.List;

public class TakeAPositionBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * This entry code is text and separate from the outer numeric status code.
         */
        private String code;
        /**
         * The price is a String, so any arithmetic on it needs parsing first.
         */
        private String entrust_price;
        private int entrust_num;
        private int entrust_type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getEntrust_price() {
            return entrust_price;
        }

        public int getEntrust_num() {
            return entrust_num;
        }

        public int getEntrust_type() {
            return entrust_type;
        }
    }
}
