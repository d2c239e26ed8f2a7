/*
 * Builds a login dialog from its layout. Neither the back key nor a touch outside closes it, so it
 * stays open until something calls dismiss.
 */
package com.evdeto.flbdecemberfour.dialog;

import android.app.Dialog;
import android.content.Context;

import com.evdeto.flbdecemberfour.R;

public class DialogLogin extends Dialog {

    public DialogLogin(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_login);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
