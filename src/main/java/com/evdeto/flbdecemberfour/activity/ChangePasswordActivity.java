/*
 * Lets the user change their password: tapping sure sends the stored token, the new password field
 * and the old password field to the Presenter, and tapping the background asks the Presenter to
 * close the keyboard. The Presenter reports back through the OnResultListener built in onCreate,
 * where success shows a toast and closes the screen and onTyrAgain sends the same request again.
 */
package com.evdeto.flbdecemberfour.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.conn.OnResultListener;
import com.evdeto.flbdecemberfour.conn.Presenter;
import com.evdeto.flbdecemberfour.util.Tip;

public class ChangePasswordActivity extends AppCompatActivity {
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.old_password)
    EditText oldPassword;
    /**
     * Fetched once in onCreate; its token is reused for every request, retries included.
     */
    private UserInfo info;
    private Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        info = Tip.getUserInfo();
        presenter = new Presenter(this, new OnResultListener() {
            @Override
            public void onSucces() {
                Tip.toast(ChangePasswordActivity.this,"修改成功");
                finish();
            }

            @Override
            public void onTyrAgain() {
                // Rereads both fields at retry time, so edits made since the first attempt are
                // sent.
                presenter.requestChangerPassword(info.getToken(),password.getText().toString(), oldPassword.getText().toString());
            }
        });
    }

    @OnClick({R.id.bg, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bg:
                presenter.closeKeyboard(this);
                break;
            case R.id.sure:
                // Argument order is token, new password, old password, matching the retry call
                // above.
                presenter.requestChangerPassword(info.getToken(),password.getText().toString(), oldPassword.getText().toString());
                break;
        }
    }
}
