/*
 * Shows completed deals in a RecyclerView, one row per DealBean.DataBean: stock details go in the
 * left text and prices and totals in the right. The caller passes rows in through setList, which
 * replaces the list reference and redraws every row. getItemCount treats a null list as empty, so
 * the adapter can be attached before data arrives. Rows are inflated from item_deal, and
 * FourHolder binds their views.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.bean.DealBean;
import com.evdeto.flbdecemberfour.dialog.DialogLogin;
import com.evdeto.flbdecemberfour.util.Tip;

import java.util.List;

public class DealAdapter extends RecyclerView.Adapter<DealAdapter.FourHolder> {
    private Context mContext;
    private List<DealBean.DataBean> list; //列表数据
    private DialogLogin dialog;
    private UserInfo info;
    public DealAdapter(Context mContext) {
        this.mContext = mContext;
        info = Tip.getUserInfo();
    }
    public void setList(List<DealBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<DealBean.DataBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public FourHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal, parent, false);
        return new FourHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FourHolder holder, int position) {
        DealBean.DataBean data = list.get(position);
        // Each row is built by joining label and value pairs with line breaks. For the type line,
        // deal_type 0 picks the first label and any other value, for example 1, picks the second.
        holder.left.setText("股票名称： " + data.getName() + "\n股票代码： " + data.getCode() +
                "\n成交时间： " + data.getDeal_time() + "\n成交数量： " + data.getDeal_num() +
                "\n成交类型： " + (data.getDeal_type()==0?"买跌":"买涨"));
        holder.right.setText("买入价格： " + data.getEntrust_price() + "\n卖出价格： " +
                data.getDeal_price() + "\n成交总额： " + data.getDeal_money() +
                "\n盈利总额： " + data.getProfit());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return list == null ? 0 : list.size();
    }

    class FourHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left)
        TextView left;
        @BindView(R.id.right)
        TextView right;

        public FourHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
