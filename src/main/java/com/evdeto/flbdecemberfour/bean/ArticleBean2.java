package com.evdeto.flbdecemberfour.bean;

/**
 * A flash article: data holds its HTML body.
 */
public class ArticleBean2 {

    private String data;

    public String getData() {
        return data;
    }
}
