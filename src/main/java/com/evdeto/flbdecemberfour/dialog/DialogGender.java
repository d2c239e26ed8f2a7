/*
 * Shows a two-button dialog and records which button closed it. The cancel radio button stores "男"
 * and the submit radio button stores "女", and each then dismisses the dialog. getGender returns
 * the last stored value, or "男" if neither was clicked.
 */
package com.evdeto.flbdecemberfour.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;

public class DialogGender extends Dialog {
    /**
     * 性别
     */
    private String gender = "男";
    private Context mContext;
    @BindView(R.id.cancel)
    RadioButton cancel;
    @BindView(R.id.submit)
    RadioButton submit;

    public DialogGender(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_gender);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the window's
        // decor view, and a missing id throws.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cancel, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                gender = "男";
                dismiss();
                break;
            case R.id.submit:
                gender = "女";
                dismiss();
                break;
        }
    }

    /**
     * Before any click this returns the initial "男", so read it after the dialog is dismissed.
     */
    public String getGender() {
        return gender;
    }
}
