/*
 * Shows one futures entry from a list handed in by the starting Intent, lets the user page through
 * that list, and places a rise or fall order on the entry shown. onCreate reads the list and the
 * start position, and notifyUi copies the entry at index into the text views. The left and right
 * buttons move index within the list bounds and redraw. The two buy buttons check for stored user
 * info and open a login prompt if there is none; otherwise buy posts the order asynchronously and
 * shows the server message or an error in a toast. onDestroy clears mActivity so callbacks that
 * arrive afterwards skip all UI work.
 */
package com.evdeto.flbdecemberfour.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.bean.FutruesBean;
import com.evdeto.flbdecemberfour.bean.SuccesBean;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.evdeto.flbdecemberfour.dialog.DialogLogin;
import com.evdeto.flbdecemberfour.dialog.DialogRequest;
import com.evdeto.flbdecemberfour.util.Tip;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Describe: 下单Aty
 */
public class OrdersActivity extends Activity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.kind)
    TextView kind;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.zd)
    TextView zd;
    @BindView(R.id.zdf)
    TextView zdf;
    @BindView(R.id.input_num)
    EditText inputNum;
    /**
     * Doubles as an alive flag: set in onCreate, cleared in onDestroy, and checked by both network
     * callbacks.
     */
    private Activity mActivity;
    private List<FutruesBean.DataBean> list;
    /**
     * Position in list of the entry on screen; the left and right buttons keep it between 0 and
     * list.size() - 1.
     */
    private int index;
    /**
     * Created lazily on the first order, so it can still be null when onDestroy runs.
     */
    private DialogLogin progress;
    private DialogRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_orders);

        ButterKnife.bind(this);
        mActivity = this;
        request = new DialogRequest(mActivity);
        // Without an index extra the screen starts at position 1, the second entry.
        index=getIntent().getIntExtra("index",1);
        list= (List<FutruesBean.DataBean>) getIntent().getSerializableExtra("data");
        notifyUi(index);
    }

    private void buy(boolean isFall) {
        String num = inputNum.getText().toString();
        // An empty or whitespace-only quantity makes the button do nothing: no dialog, no request
        // and no toast.
        if (num != null && !num.isEmpty() && num.trim().length() != 0) {
            if (progress == null) {
                progress = new DialogLogin(mActivity);
            }
            progress.show();
            Tip.log("code： "+list.get(index).getCode()+"\t\tisFall"+(isFall ? 0 : 1)+"\t\t"+num);
            // A fall order sends 0 as the direction and a rise order sends 1, so the rise button,
            // which calls buy(false), sends 1.
            RetrofitUtil.getInstance().getConn()
                    .getBuy(list.get(index).getCode(), isFall ? 0 : 1, num, Tip.getUserInfo().getToken())
                    .enqueue(new Callback<SuccesBean>() {
                        @Override
                        public void onResponse(Call<SuccesBean> call, Response<SuccesBean> response) {
                            if (mActivity != null) {
                                // A response with no parsed body, such as an HTTP error status,
                                // goes through onFailure, so one path closes the dialog and shows
                                // the error toast.
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (progress.isShowing())
                                    progress.dismiss();
                                Tip.toast(mActivity, response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<SuccesBean> call, Throwable t) {
                            if (mActivity != null) {
                                if (progress.isShowing())
                                    progress.dismiss();
                                // String.valueOf turns a null message into the text "null", which
                                // matches neither keyword and so gets the generic error toast.
                                String message = String.valueOf(t.getMessage());
                                if (message.contains("timeout")){
                                    Tip.toast(mActivity,"请求超时");
                                }else if (message.contains("host")) {
                                    Tip.toast(mActivity, "请检查网络");
                                }else {
                                    Tip.toast(mActivity,"请求出错");
                                }
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.back, R.id.left, R.id.right, R.id.buy_rise, R.id.buy_fall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.left:
                if (index != 0) {
                    index--;
                    notifyUi(index);
                } else {
                    Tip.toast(mActivity, "已经是第一个啦~");
                }
                break;
            case R.id.right:
                // At the last entry the index stays where it is and a toast is shown instead of
                // reading past the end of the list.
                if (index != list.size() - 1) {
                    index++;
                    notifyUi(index);
                } else {
                    Tip.toast(mActivity, "已经是最后一个啦~");
                }
                break;
            case R.id.buy_rise:
                if (Tip.getUserInfo() == null) {
                    jumpLogin();
                } else {
                    buy(false);
                }
                break;
            case R.id.buy_fall:
                if (Tip.getUserInfo() == null) {
                    jumpLogin();
                } else {
                    buy(true);
                }
                break;
        }
    }

    private void jumpLogin() {
        request.setTitle("暂未登录，去登录？");
        // setOnClickListener replaces any earlier listener, so only the latest one runs;
        // confirming closes the dialog before LoginActivity opens.
        request.getSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.dismiss();
                startActivity(new Intent(mActivity, LoginActivity.class));
            }
        });
        request.show();

    }

    private void notifyUi(int index) {
        FutruesBean.DataBean bean = list.get(index);
        name.setText(bean.getName());
        type.setText(bean.getCode());
        kind.setText(bean.getType());
        open.setText(bean.getOpen());
        close.setText(bean.getClose());
        // The change value goes through String.valueOf before setText; a numeric value passed
        // directly would select the overload that takes a resource id.
        zd.setText(String.valueOf(bean.getZd()));
        zdf.setText(bean.getZdf());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
        // request is always built in onCreate, but progress only exists once an order has been
        // attempted.
        if (progress != null) {
            progress.dismiss();
        }
        request.dismiss();
    }
}
