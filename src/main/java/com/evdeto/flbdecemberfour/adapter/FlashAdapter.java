/*
 * Shows news flash items in rows, each with a time, an optional title and the content text, and
 * opens ArticleActivity with type 2 when a row is tapped. setList replaces the backing list and
 * redraws all rows, and getItemCount reports zero while no list is set. Binding picks one of two
 * looks depending on whether the item has a title. The click handler reads the item again at the
 * tapped row's current position.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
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
import com.evdeto.flbdecemberfour.bean.FlashBean;

import java.util.List;

public class FlashAdapter extends RecyclerView.Adapter<FlashAdapter.FlashHolder> {
    private Context mContext;
    private List<FlashBean.DataBean> list; //列表数据


    public FlashAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<FlashBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<FlashBean.DataBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public FlashHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_two, parent, false);
        return new FlashHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlashHolder holder, int position) {
        FlashBean.DataBean data = list.get(position);
        // Visibility is reset on every bind because a recycled row may come from any earlier item.
        holder.time.setVisibility(View.VISIBLE);
        // Null and empty titles are treated alike: the title view is hidden and the content gets
        // the blue colour, so a flash without a title stands out from titled ones.
        if (data.getTitle() == null || data.getTitle().isEmpty()){
            holder.title.setVisibility(View.GONE);
            holder.content.setText(data.getContent());
            holder.content.setTextColor(Color.parseColor("#00A4E3"));

        }else {
            // Both branches set the title visibility and the content colour, so a recycled row
            // never keeps the other branch's look. The title may contain HTML markup, which
            // Html.fromHtml renders.
            holder.title.setText(Html.fromHtml(data.getTitle()));
            holder.title.setVisibility(View.VISIBLE);
            holder.content.setText(data.getContent());
            holder.content.setTextColor(Color.parseColor("#646464"));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class FlashHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        public FlashHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlashBean.DataBean data = list.get(getLayoutPosition());
                    mContext.startActivity(new Intent(mContext, ArticleActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", data.getTitle())
                            .putExtra("url", "http://news-two.example/api/public/?service=App.Mixed_Cnfol.Article&url="+data.getUrl()));
                }
            });
        }

    }
}
