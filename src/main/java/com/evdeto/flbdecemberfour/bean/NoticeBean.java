package com.evdeto.flbdecemberfour.bean;

/**
 * Answer of getNotice, which nothing calls yet.
 */
public class NoticeBean {

}
