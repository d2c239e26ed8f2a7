/*
 * Lists articles as rows with a thumbnail, title and summary, and opens ArticleActivity when a row
 * is tapped. setList swaps in the whole list and refreshes every row. onBindViewHolder fills the
 * texts and starts a Glide load for the image. Each holder's click listener reads the list at the
 * row's current layout position to build the intent, so the list must remain the object the rows
 * were bound from.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.activity.ArticleActivity;
import com.evdeto.flbdecemberfour.bean.FirstBean;

import java.util.List;

public class FirstAdapter extends RecyclerView.Adapter<FirstAdapter.FirstHolder> {
    private Context mContext;
    private List<FirstBean.DataBean> list;

    public FirstAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<FirstBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<FirstBean.DataBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public FirstHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_one_click, parent, false);
        return new FirstHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FirstHolder holder, int position) {
        FirstBean.DataBean data = list.get(position);
        holder.title.setText(data.getTitle());
        holder.introduce.setText(data.getJianjie());
        // The accent colour shows both while the image loads and when loading fails, so a recycled
        // row does not keep showing the previous item's picture.
        Glide.with(mContext)
                .asDrawable()
                .error(R.color.colorAccent)
                .placeholder(R.color.colorAccent)
                .load(data.getImg())
                .into(holder.headImg);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class FirstHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        ImageView headImg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.introduce)
        TextView introduce;

        public FirstHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so the article opened
                    // matches where the item sits now; the detail URL is the item's url appended
                    // to a fixed request prefix.
                    FirstBean.DataBean data = list.get(getLayoutPosition());
                    mContext.startActivity(new Intent(mContext, ArticleActivity.class)
                            .putExtra("title", data.getTitle())
                            .putExtra("url", "http://news-one.example/api/Detail/getDetails?url="+data.getUrl()));
                }
            });
        }

    }
}
