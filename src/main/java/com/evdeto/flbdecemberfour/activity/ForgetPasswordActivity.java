/*
 * Password-reset screen with fields for the phone number, the verification code and the new
 * password. Clicks on three views go to onViewClicked, which asks the Presenter to send a code,
 * submit the reset, or close the keyboard. The Presenter reports back through an OnResultListener:
 * success closes the screen, and a try-again repeats whichever request was last started, as
 * recorded in isRequestQR.
 */
package com.evdeto.flbdecemberfour.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.conn.OnResultListener;
import com.evdeto.flbdecemberfour.conn.Presenter;

public class ForgetPasswordActivity extends AppCompatActivity {

    @BindView(R.id.r_phone)
    EditText rPhone;
    @BindView(R.id.qrCode)
    EditText qrCode;
    @BindView(R.id.r_password)
    EditText rPassword;
    private Presenter presenter;
    /**
     * True after the get-code view was clicked and false after the confirm view; only the retry
     * callback reads it.
     */
    private boolean isRequestQR;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        // Created after binding, so the listener can hand the bound fields back to the Presenter.
        presenter = new Presenter(this, new OnResultListener() {
            @Override
            public void onSucces() {
                finish();
            }

            @Override
            public void onTyrAgain() {
                if (isRequestQR) {
                    presenter.requestQRCode(rPhone, true);
                } else {
                    presenter.requestForgetPassword(rPhone, rPassword, qrCode);

                }
            }
        });
    }

    @OnClick({R.id.sure, R.id.get_code, R.id.bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // The flag is set before each request so that a retry repeats that same request.
                isRequestQR = false;
                presenter.requestForgetPassword(rPhone, rPassword, qrCode);
                break;
            case R.id.get_code:
                isRequestQR = true;
                presenter.requestQRCode(rPhone, true);
                break;
            case R.id.bg:
                presenter.closeKeyboard(this);
                break;
        }
    }
}
