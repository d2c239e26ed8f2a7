/*
 * Shows futures quotes in a RecyclerView and starts the order screen from a tapped cell. setList
 * swaps in a new list and redraws everything. Holders read that same list field both when binding
 * and when clicked. A click therefore sends the list as it stands at that moment, together with
 * the tapped position.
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

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.activity.OrdersActivity;
import com.evdeto.flbdecemberfour.bean.FutruesBean;

import java.io.Serializable;
import java.util.List;

/**
 * Quote cells: name, last price and change. Tapping a cell opens OrdersActivity on it, with the
 * whole list so that the order screen can walk it.
 */
public class Futures2Adapter extends RecyclerView.Adapter<Futures2Adapter.FuturesHolder> {
    private Context mContext;
    /**
     * Null until setList runs. getItemCount then reports zero, so onBindViewHolder is never
     * reached with a null list.
     */
    private List<FutruesBean.DataBean> list;

    public Futures2Adapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the list object the caller passes and redraws every cell.
     */
    public void setList(List<FutruesBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FuturesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attach set to false, so the row gets the parent's layout
        // params while RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_futures, parent, false);
        return new FuturesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FuturesHolder holder, int position) {
        FutruesBean.DataBean data = list.get(position);
        holder.name.setText(data.getName());
        holder.close.setText(data.getClose());
        holder.zdf.setText(data.getZdf());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class FuturesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.close)
        TextView close;
        @BindView(R.id.zdf)
        TextView zdf;

        public FuturesHolder(@NonNull View itemView) {
            super(itemView);
            // Views are bound once, when the holder is made, so recycled holders reuse the views
            // already found.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the list object given to setList to be serializable, such as
                    // an ArrayList of Serializable rows. getLayoutPosition gives the cell's place
                    // as laid out, so tapping the third cell sends index 2.
                    mContext.startActivity(new Intent(mContext, OrdersActivity.class)
                            .putExtra("index", getLayoutPosition())
                            .putExtra("data", (Serializable) list));
                }
            });
        }
    }
}
