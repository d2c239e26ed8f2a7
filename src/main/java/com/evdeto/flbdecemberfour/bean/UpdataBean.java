/*
 * Read-only answer whose status code is a String, compared as text rather than a number, alongside
 * a text message and data.
 */
package com.evdeto.flbdecemberfour.bean;

public class UpdataBean {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
