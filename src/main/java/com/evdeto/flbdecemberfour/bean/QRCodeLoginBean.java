package com.evdeto.flbdecemberfour.bean;

/**
 * Answer of getSmsLogin, which nothing calls yet.
 */
public class QRCodeLoginBean {

}
