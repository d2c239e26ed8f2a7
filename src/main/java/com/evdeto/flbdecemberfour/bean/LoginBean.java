/*
 * Read-only holder of a login answer: a numeric status code and message, plus a nested object with
 * the account's numeric id, name, token and phone.
 */
package com.evdeto.flbdecemberfour.bean;

public class LoginBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * The token is plain text; nothing here checks or refreshes it.
         */
        private String token;
        private String phone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }
    }
}
