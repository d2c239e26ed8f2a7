/*
 * Checks phone, password and code input, sends account requests through Conn asynchronously and
 * turns the replies into on-screen feedback. Each request shows the progress dialog and enqueues a
 * Call. On response it dismisses the dialog and sends a null body to onFailure; any other body
 * goes to responseControl, which either shows the server message or calls listener.onSucces.
 * Failures go to requestFailure, which offers a retry through onTyrAgain, or shows a toast when
 * the last request set isLogin. The activity field is shared with every callback, and finish
 * clears it so late replies are dropped.
 */
package com.evdeto.flbdecemberfour.conn;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evdeto.flbdecemberfour.app.MyApp;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.app.UserInfoDao;
import com.evdeto.flbdecemberfour.bean.LoginBean;
import com.evdeto.flbdecemberfour.bean.QRCodeBean;
import com.evdeto.flbdecemberfour.bean.RegisterBean;
import com.evdeto.flbdecemberfour.dialog.DialogLogin;
import com.evdeto.flbdecemberfour.dialog.DialogRequest;
import com.evdeto.flbdecemberfour.util.Tip;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * One instance serves one screen; its two dialogs are created once and reused by every request.
 */
public class Presenter {
    private OnResultListener listener;
    private Activity activity;
    //请求中提示框
    private DialogLogin progress;
    //提示信息
    private DialogRequest dialog;
    //是否登陆
    private boolean isLogin;


    /**
     * Both dialogs are bound to the given activity here. The success path calls listener without a
     * null check, so listener must not be null.
     */
    public Presenter(Activity activity, OnResultListener listener) {
        this.listener = listener;
        this.activity = activity;
        progress = new DialogLogin(activity);
        dialog = new DialogRequest(activity);

    }

    //隐藏键盘
    public void closeKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 请求验证码
     *
     * @param editText
     */
    public void requestQRCode(EditText editText, boolean isClient) {
        // The field is read twice and logged each time; only the second read is used.
        Tip.log("rqcode: " + editText.getText().toString());
        final String phone = editText.getText().toString();
        Tip.log("rqcode: " + phone);
        // Invalid numbers are rejected before the progress dialog is shown, so nothing needs
        // dismissing on this path.
        if (!Tip.isPhoneNum(phone)) {
            Tip.toast(activity, "请输入正确的号码");
            return;
        }
        progress.show();
        // The app type is sent as the mode field. Unlike login and the password requests, this one
        // leaves isLogin unchanged.
        Call<QRCodeBean> qrCoder = RetrofitUtil.getInstance().getConn().getQRCoder(phone, MyApp.APP_TYPE, "YOUR_SMS_UID", "YOUR_SMS_KEY");
        // request() builds the URL without sending anything, so logging it here has no network
        // effect.
        Tip.log("request code: " + qrCoder.request().url());
        qrCoder.enqueue(new Callback<QRCodeBean>() {
            @Override
            public void onResponse(Call<QRCodeBean> call, Response<QRCodeBean> response) {
                // After finish() nulls activity, late replies return here without touching any
                // dialog.
                if (activity == null) return;
                progress.dismiss();
                QRCodeBean body = response.body();
                // Retrofit gives a null body for a non-2xx HTTP status. Wrapping it in
                // HttpException sends it down the normal failure path. For example, a 500 status
                // yields a message without "timeout", which leads to the generic retry dialog.
                if (body == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                responseControl(body.getCode(), body.getMsg());
            }

            @Override
            public void onFailure(Call<QRCodeBean> call, Throwable t) {
                // getMessage may be null; requestFailure checks for that before searching the
                // text.
                requestFailure(t.getMessage());

            }
        });

    }

    /**
     * 登录
     *
     * @param etPhone
     * @param etPassword
     */
    public void requestLogin(EditText etPhone, EditText etPassword) {
        final String phone = etPhone.getText().toString();
        final String pwd = etPassword.getText().toString();
        // The phone check runs first, so an empty password with a bad number reports only the
        // number.
        if (!Tip.isPhoneNum(phone)) {
            Tip.toast(activity, "号码不正确");
            return;
        }
        if (Tip.isBlanck(pwd)) {
            Tip.toast(activity, "请输入密码");
            return;
        }
        Call<LoginBean> login = RetrofitUtil.getInstance().getConn().getLogin(phone, pwd, MyApp.APP_TYPE);
        if (progress != null) {
            progress.show();
        }
        // Set before enqueue so that any failure of this call is reported as a wrong password or
        // unknown account, not as a retry dialog.
        isLogin = true;
        login.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (activity == null) return;
                if (progress != null) {
                    progress.dismiss();
                }
                LoginBean body = response.body();
                if (body == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Only an accepted login carries the user to store.
                if (body.getCode() == 200) {
                    // The user is stored before responseControl runs, so onSucces can already read
                    // it. The numeric id becomes a String via +"". Name, token and phone come from
                    // the reply; the other fields are fixed defaults.
                    UserInfoDao userInfoDao = MyApp.getInstance().getmDaoSession().getUserInfoDao();
                    LoginBean.DataBean data = body.getData();
                    userInfoDao.insertOrReplace(new UserInfo(data.getId() + "", data.getName(), "男", "这个人很懒...", "http://b-ssl.duitang.com/uploads/item/201809/15/20180915192557_JSFLK.jpeg", data.getToken(), MyApp.APP_TYPE, "", data.getPhone()));
                    Tip.log("insertId: " + data.getId());
                }
                responseControl(body.getCode(), body.getMsg());
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                requestFailure(t.getMessage());
            }

        });

    }

    /**
     * 注册
     *
     * @param etPhone
     * @param etPassword
     * @param etQrCode
     */
    public void requestRegister(EditText etPhone, EditText etPassword, EditText etQrCode) {
        final String phone = etPhone.getText().toString();
        final String pwd = etPassword.getText().toString();
        final String qrCode = etQrCode.getText().toString();
        // Exactly 11 characters are required before any other check; for any other length the else
        // branch shows the same wrong-number toast.
        if (phone != null && phone.length() == 11) {
            // The checks stop at the first failure. For example, the code "12345" passes the blank
            // check but fails the 6-character check, and no request is sent.
            if (!Tip.isPhoneNum(phone)) {
                Tip.toast(activity, "号码不正确");
            } else if (Tip.isBlanck(pwd)) {
                Tip.toast(activity, "请输入密码");
            } else if (Tip.isBlanck(qrCode)) {
                Tip.toast(activity, "请输入验证码");
            } else if (qrCode.length() != 6) {
                Tip.toast(activity, "验证码不够6位");
            } else {
                progress.show();
                Tip.log("phone: " + phone + "\ttype: " + MyApp.APP_TYPE);
                // The app type goes into the mode field, and the code is sent last to match the
                // Conn signature.
                Call<RegisterBean> register = RetrofitUtil.getInstance().getConn().getRegister(phone, pwd, MyApp.APP_TYPE, qrCode);
                register.enqueue(new Callback<RegisterBean>() {
                    @Override
                    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                        if (activity == null) return;
                        progress.dismiss();
                        RegisterBean body = response.body();
                        if (body == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Tip.log("register: " + body.getMsg());
                        responseControl(body.getCode(), body.getMsg());
                    }

                    @Override
                    public void onFailure(Call<RegisterBean> call, Throwable t) {
                        requestFailure(t.getMessage());
                    }
                });
            }
        } else {
            Tip.toast(activity, "号码不正确");
        }
    }

    /**
     * 忘记密码
     *
     * @param etPhone
     * @param etPassword
     * @param etQrCode
     */
    public void requestForgetPassword(EditText etPhone, EditText etPassword, EditText etQrCode) {
        final String phone = etPhone.getText().toString();
        final String pwd = etPassword.getText().toString();
        final String qrCode = etQrCode.getText().toString();
        if (phone != null && phone.length() == 11) {
            if (!Tip.isPhoneNum(phone)) {
                Tip.toast(activity, "号码不正确");
            } else if (Tip.isBlanck(pwd)) {
                Tip.toast(activity, "请输入密码");
            } else if (Tip.isBlanck(qrCode)) {
                Tip.toast(activity, "请输入验证码");
            } else if (qrCode.length() != 6) {
                Tip.toast(activity, "验证码不够6位");
            } else {
                // Arguments follow Conn's order: phone, new password, code, then the app type.
                Call<RegisterBean> register = RetrofitUtil.getInstance().getConn().getforgetPassword(phone, pwd, qrCode, MyApp.APP_TYPE);
                progress.show();
                // Cleared so a failure here offers the retry dialog instead of the login toast.
                isLogin = false;
                register.enqueue(new Callback<RegisterBean>() {
                    @Override
                    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                        if (activity == null) return;
                        progress.dismiss();
                        RegisterBean body = response.body();
                        if (body == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        responseControl(body.getCode(), body.getMsg());
                    }

                    @Override
                    public void onFailure(Call<RegisterBean> call, Throwable t) {
                        requestFailure(t.getMessage());
                    }
                });
            }
        } else {
            Tip.toast(activity, "号码不正确");
        }
    }

    /**
     * 修改密码
     *
     * @param token
     * @param newPwd
     * @param oldPwd
     */
    public void requestChangerPassword(String token, String newPwd, String oldPwd) {
        // Only the new password is checked; token and old password go out as given.
        if (Tip.isBlanck(newPwd)) {
            Tip.toast(activity, "请输入新密码");
        } else {
            // The method receives the new password first, but Conn expects the old one first, so
            // the order is swapped here.
            Call<RegisterBean> call = RetrofitUtil.getInstance().getConn().getChangerPassword(token, oldPwd, newPwd);
            progress.show();
            isLogin = false;
            call.enqueue(new Callback<RegisterBean>() {
                @Override
                public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                    if (activity == null) return;
                    progress.dismiss();
                    RegisterBean body = response.body();
                    if (body == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Code 400 shows the reply's data text as a toast and skips responseControl,
                    // so no dialog or success callback follows.
                    if (body.getCode() == 400) {
                        Tip.toast(activity, body.getData());
                        return;
                    }
                    responseControl(body.getCode(), body.getMsg());
                }

                @Override
                public void onFailure(Call<RegisterBean> call, Throwable t) {
                    requestFailure(t.getMessage());
                }
            });

        }
    }


    /**
     * 请求后 控制结果
     *
     * @param code
     * @param ans
     */
    private void responseControl(int code, String ans) {
        // Any code other than 200 is treated as an error and its message becomes the dialog title.
        // That button only dismisses the dialog and offers no retry.
        if (code != 200) {
            dialog.setTitle(ans);
            // The dialog is shared, so setting a new click listener replaces whatever the last
            // error or failure had bound.
            dialog.getSubmit().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Called only for code 200.
            listener.onSucces();
        }
    }

    /**
     * 请求错误
     *
     * @param text
     */
    private void requestFailure(String text) {
        // Drops failures that arrive after finish().
        if (activity == null) return;
        Tip.log("login t: " + text);
        progress.dismiss();
        // A case-sensitive substring match: a message such as "timeout" picks the timeout retry
        // dialog, while null or any other text falls through.
        if (text != null && text.contains("timeout")) {
            dialog.setTitle("请求超时，重新请求");
            dialog.getSubmit().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTyrAgain();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // isLogin holds the value set by whichever login or password request ran last; the
            // code and register requests do not change it.
            if (isLogin) {
                Tip.toast(activity, "密码错误/未注册");
            } else {
                dialog.setTitle("请求出错，重新请求");
                dialog.getSubmit().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTyrAgain();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Only the reference is cleared; open dialogs are not dismissed, and pending calls still
     * complete but stop at the null checks.
     */
    public void finish() {
        activity = null;
    }
}
