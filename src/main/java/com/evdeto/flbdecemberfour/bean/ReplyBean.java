package com.evdeto.flbdecemberfour.bean;

/**
 * Answer of addreply, which nothing calls yet.
 */
public class ReplyBean {

}
