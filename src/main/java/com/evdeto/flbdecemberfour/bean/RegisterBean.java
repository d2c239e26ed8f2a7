/*
 * Read-only answer with a numeric status code, a message and a plain-text data field.
 */
package com.evdeto.flbdecemberfour.bean;

public class RegisterBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
