package com.evdeto.flbdecemberfour.bean;

/**
 * An article of the home lists: data holds its HTML body.
 */
public class ArticleBean {

    private String data;

    public String getData() {
        return data;
    }
}
