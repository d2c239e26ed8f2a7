/*
 * Read-only answer with just a numeric status code and message.
 */
package com.evdeto.flbdecemberfour.bean;

public class SuccesBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
