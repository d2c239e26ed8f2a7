/*
 * Shows an error dialog with a caller-set title and a submit view that the caller wires through
 * getSubmit. The cancel view dismisses the dialog, and back or outside taps cancel it too.
 */
package com.evdeto.flbdecemberfour.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;

public class DialogRequest extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.submit)
    TextView submit;

    public DialogRequest(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_request_error);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument selects this version, which
     * writes into the layout's title view rather than the window title.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public TextView getSubmit() {
        return submit;
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        dismiss();
    }
}
