/*
 * Lists open positions, each showing name, code, entrust price, quantity, direction and an amount,
 * and lets a logged-in user sell one from its row. setList supplies the rows and setInfo the user
 * info; the constructor preloads user info from Tip. A sell tap without user info opens
 * LoginActivity. Otherwise it shows the shared DialogLogin and sends the position id and token
 * through the Retrofit connection. On a 200 reply it removes that row, redraws, and notifies the
 * listener once the list is empty. A response or a failure closes the dialog if it is showing.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.bean.SuccesBean;
import com.evdeto.flbdecemberfour.bean.TakeAPositionBean;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.evdeto.flbdecemberfour.dialog.DialogLogin;
import com.evdeto.flbdecemberfour.util.OnItemListener;
import com.evdeto.flbdecemberfour.util.Tip;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FourAdapter extends RecyclerView.Adapter<FourAdapter.FourHolder> {
    private Context mContext;
    private List<TakeAPositionBean.DataBean> list; //列表数据
    /**
     * Receives click(0, null) when a successful sell leaves the list empty; it may stay null, in
     * which case nothing is notified.
     */
    private OnItemListener listener;
    /**
     * Created on the first sell tap and reused for later ones, so all rows share one dialog.
     */
    private DialogLogin dialog;
    /**
     * Holds the logged-in user's data, and null sends sell taps to the login screen. setInfo lets
     * the owner replace the value read at construction.
     */
    private UserInfo info;

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }

    public FourAdapter(Context mContext) {
        this.mContext = mContext;
        info = Tip.getUserInfo();
    }
    public void setList(List<TakeAPositionBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<TakeAPositionBean.DataBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public FourHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_four, parent, false);
        return new FourHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FourHolder holder, int position) {
        TakeAPositionBean.DataBean data = list.get(position);
        holder.name.setText(data.getName());
        holder.code.setText(data.getCode());
        holder.tvPrice.setText(data.getEntrust_price());
        holder.tvNum.setText(String.valueOf(data.getEntrust_num()));
        // Entrust type 0 gets the first direction label and any other value gets the second.
        if (data.getEntrust_type() == 0) {
            holder.type.setText("买跌一手");
        }else {
            holder.type.setText("买涨一手");
        }
        holder.money.setText("0");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class FourHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.code)
        TextView code;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.money)
        TextView money;

        public FourHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.sell)
        public void onViewClicked() {
            if (info == null) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }else {
                if (dialog == null) {
                    dialog = new DialogLogin(mContext);
                }
                dialog.show();
                // The item is captured before the request is sent, so the callback acts on this
                // exact object even if positions shift while the request is pending.
                TakeAPositionBean.DataBean data = list.get(getLayoutPosition());
                Call<SuccesBean> call = RetrofitUtil.getInstance().getConn().getSell(data.getId(), info.getToken());
                call.enqueue(new Callback<SuccesBean>() {
                    @Override
                    public void onResponse(Call<SuccesBean> call, Response<SuccesBean> response) {
                        if (mContext != null){
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Only a body with code 200 counts as a completed sell. Other codes
                            // leave the list unchanged but still show the server's message below.
                            if (response.body() != null && response.body().getCode() == 200){
                                // Removes the sold row itself, wherever it stands now, from the
                                // same list the caller passed to setList, so getList reflects the
                                // removal.
                                list.remove(data);
                                notifyDataSetChanged();
                                // The listener hears only when this sell emptied the list, which
                                // lets the owner react to having no positions left.
                                if (list.size() == 0){
                                    if (listener != null){
                                        listener.click(0, null);
                                    }
                                }
                            }
                            if (response.body() != null) {
                                Tip.toast(mContext, response.body().getMsg());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<SuccesBean> call, Throwable t) {
                        if (mContext != null){
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // A null message becomes empty so the contains checks below run
                            // without a NullPointerException and fall through to the generic error
                            // toast.
                            String message = t.getMessage() == null ? "" : t.getMessage();
                            // The checks run in order, so a message containing both "timeout" and
                            // "host" gets the timeout toast.
                            if (message.contains("timeout")){
                                Tip.toast(mContext, "请求超时");
                            }else if (message.contains("host")){
                                Tip.toast(mContext, "请检查网络状况");

                            }else {
                                Tip.toast(mContext, "请求出错");
                            }
                        }
                    }
                });        
            }
        }
    }
}
