/*
 * Presenter calls onSucces on a code-200 reply and onTyrAgain when a retry is confirmed.
 */
package com.evdeto.flbdecemberfour.conn;

public interface OnResultListener {
    void onSucces();
    void onTyrAgain();
}
