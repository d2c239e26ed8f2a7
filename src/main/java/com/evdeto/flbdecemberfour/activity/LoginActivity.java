/*
 * Login screen: clicks go to onViewClicked, which hands the phone and password fields to a
 * Presenter for login, or opens the forgot-password or registration screen. The presenter's
 * listener sets result code 1001 and closes on success, and calls requestLogin again with the same
 * fields on onTyrAgain. onDestroy calls presenter.finish and drops mActivity.
 */
package com.evdeto.flbdecemberfour.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.conn.OnResultListener;
import com.evdeto.flbdecemberfour.conn.Presenter;

public class LoginActivity extends Activity {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;


    private Presenter presenter;
    private Activity mActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mActivity = this;
        // Built after ButterKnife.bind so phone and password are set; the EditText views
        // themselves, not their text, are passed to requestLogin.
        if (presenter == null) {
            presenter = new Presenter(mActivity, new OnResultListener() {
                @Override
                public void onSucces() {
                    Intent intent = new Intent();
                    // 1001 is the result code that MainActivity.onActivityResult checks before
                    // refreshing its fragments.
                    setResult(1001, intent);
                    mActivity.finish();
                }

                @Override
                public void onTyrAgain() {
                    presenter.requestLogin(phone, password);
                }
            });
        }

    }

    @OnClick({R.id.back, R.id.forget_password, R.id.login, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.forget_password:
                Intent intent = new Intent(mActivity, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.login:
                presenter.requestLogin(phone, password);
                break;
            // Registration closes the login screen after starting RegisterActivity, while
            // forgot-password leaves it on the back stack.
            case R.id.register:
                Intent intent2 = new Intent(mActivity, RegisterActivity.class);
                startActivity(intent2);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.finish();
        mActivity = null;
    }
}
