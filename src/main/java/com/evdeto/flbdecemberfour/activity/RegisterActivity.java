/*
 * Registration screen that drives two server requests through one Presenter: asking for a
 * verification code and submitting the registration. The Presenter reports back through a single
 * OnResultListener, so index records which request started last (0 for the code, 1 for
 * registration) and both callbacks branch on it. A successful code request starts a
 * once-per-second countdown on the Handler, which keeps the code button disabled. A successful
 * registration moves on to LoginActivity. onDestroy drops pending countdown messages so no tick
 * runs after the screen is gone.
 */
package com.evdeto.flbdecemberfour.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.conn.OnResultListener;
import com.evdeto.flbdecemberfour.conn.Presenter;
import com.evdeto.flbdecemberfour.util.Tip;

/**
 * Describe: 注册页面
 */
public class RegisterActivity extends Activity {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.qr_code)
    EditText qrCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.password_affirm)
    EditText passwordAffirm;
    @BindView(R.id.nick)
    EditText nick;
    @BindView(R.id.visit_code)
    EditText visitCode;
    /**
     * Tells the shared listener callbacks which request they belong to; set on each click before
     * the request starts.
     */
    private int index;
    private Presenter presenter;
    /**
     * Countdown seconds plus one, because each tick decrements before it shows the value.
     */
    private int time = 61;
    private Handler handler;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);
        mActivity = this;
        init();
    }

    private void init() {
        // onTyrAgain repeats whichever request index names, reading the same input fields.
        presenter = new Presenter(mActivity, new OnResultListener() {
            @Override
            public void onSucces() {
                switch (index) {
                    case 0:
                        // A successful code request starts the countdown, and message 1 is the
                        // only one the handler acts on. The button stays off until it ends.
                        getCode.setEnabled(false);
                        handler.sendEmptyMessage(1);
                        Tip.toast(mActivity, "获取成功！");
                        break;
                    case 1:
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        finish();
                        break;
                }
            }

            @Override
            public void onTyrAgain() {
                switch (index) {
                    case 0:
                        presenter.requestQRCode(phone, false);
                        break;
                    case 1:
                        presenter.requestRegister(phone, password, qrCode);
                        break;
                }
            }
        });
        // Worked run: the first tick takes time from 61 to 60 and shows 60s. Later ticks show 59
        // down to 1, one second apart, and the next tick reaches 0, so the button comes back about
        // 60 seconds after the success toast.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    time--;
                    if (time > 0) {
                        getCode.setText(time + "s后再试");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        getCode.setEnabled(true);
                        getCode.setText("获取验证码");
                        // countdown finished, reset for the next request
                        time = 61;
                    }
                }
                // Returning false also passes the message to the Handler's own handleMessage,
                // which does nothing for a plain Handler.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
        presenter.finish();
        // Without this, a queued tick could still run and update getCode after the activity is
        // destroyed.
        handler.removeMessages(1);
    }

    @OnClick({R.id.back, R.id.get_code, R.id.register, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                index = 0;
                presenter.requestQRCode(phone, false);
                break;
            case R.id.register:
                // index is set before the password check, so a mismatch still leaves it at 1 even
                // though no request is made.
                index = 1;
                if (password.getText().toString().equals(passwordAffirm.getText().toString())) {
                    presenter.requestRegister(phone, password, qrCode);
                } else {
                    Tip.toast(mActivity, "两次密码不同");
                }
                break;
            case R.id.login:
                startActivity(new Intent(mActivity,LoginActivity.class));
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
