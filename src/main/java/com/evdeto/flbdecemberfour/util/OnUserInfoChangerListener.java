package com.evdeto.flbdecemberfour.util;

/**
 * A screen that shows the stored user and redraws when it changes.
 */
public interface OnUserInfoChangerListener {
    void notifyChanger();
}
