/*
 * Shows futures news items in a RecyclerView and opens the tapped item's article. setList replaces
 * the list and redraws it. getList hands out the same list, so a caller can append rows and then
 * notify. Holders read the list field at click time and build the article address from the item's
 * url.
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
import com.evdeto.flbdecemberfour.activity.ArticleActivity;
import com.evdeto.flbdecemberfour.bean.FuturesDynamic;

import java.util.List;

/**
 * Futures news rows: time, title and summary. Tapping a row opens the article in ArticleActivity
 * with type 2, as FlashAdapter does.
 */
public class ThreeAdapter extends RecyclerView.Adapter<ThreeAdapter.ThreeHolder> {
    private Context mContext;
    /**
     * Null until setList runs. getItemCount then reports zero.
     */
    private List<FuturesDynamic.DataBean> list;

    public ThreeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list object, so later changes to it show after a notify call.
     */
    public void setList(List<FuturesDynamic.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Callers that append to it must then call a notify method
     * for the rows to show.
     */
    public List<FuturesDynamic.DataBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ThreeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attach set to false, so RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_two, parent, false);
        return new ThreeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThreeHolder holder, int position) {
        FuturesDynamic.DataBean data = list.get(position);
        holder.time.setText(data.getCreatedTime());
        holder.title.setText(data.getTitle());
        holder.content.setText(data.getSummary());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ThreeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        public ThreeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read from the list when the tap happens, at its laid-out
                    // position, so it matches what is on screen.
                    FuturesDynamic.DataBean data = list.get(getLayoutPosition());
                    // The item's url is appended as is after url=. For example, a url of abc gives
                    // an address ending in url=abc.
                    mContext.startActivity(new Intent(mContext, ArticleActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", data.getTitle())
                            .putExtra("url", "http://news-two.example/api/public/?service=App.Mixed_Cnfol.Article&url=" + data.getUrl()));
                }
            });
        }
    }
}
