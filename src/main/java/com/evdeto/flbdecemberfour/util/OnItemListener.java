package com.evdeto.flbdecemberfour.util;

/**
 * A tap on an item or an entry, passed to the host.
 */
public interface OnItemListener {
    void click(int code, String msg);
}
