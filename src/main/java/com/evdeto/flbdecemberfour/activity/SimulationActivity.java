/*
 * Shows the stored user's open positions as a paged list with pull-to-refresh and load-more. Both
 * gestures set page and isRefresh and then call loadPosition. The request callback reads those
 * same fields to choose which spinner to stop and whether to replace or append the adapter's rows.
 * timeOut serves as the one display for errors, the empty notice and server messages. mActivity is
 * cleared in onDestroy so that late network callbacks return without touching views.
 */
package com.evdeto.flbdecemberfour.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.adapter.FourAdapter;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.bean.TakeAPositionBean;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.evdeto.flbdecemberfour.util.Tip;
import com.evdeto.flbdecemberfour.view.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Lists the stored user's open positions, a page at a time; each row can be sold in FourAdapter.
 */
public class SimulationActivity extends AppCompatActivity {
    @BindView(R.id.title_template)
    TitleView title;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.time_out)
    TextView timeOut;
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout freshLayout;

    /**
     * The page asked for next. Page 1 replaces the list and each later page is appended.
     */
    private int page = 1;
    /**
     * True for a pull-to-refresh and false for load-more, so the callback calls the matching
     * finish method.
     */
    private boolean isRefresh;
    private FourAdapter adapter;
    /**
     * Also serves as the alive flag, since onDestroy sets it to null.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_more);
        ButterKnife.bind(this);
        mActivity = this;
        title.setText(getIntent().getStringExtra("title"));
        recycle.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new FourAdapter(mActivity);
        // Called when the last position is sold.
        adapter.setListener((code, msg) -> showEmpty());
        recycle.setAdapter(adapter);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                // Hides any earlier error or empty notice before reloading.
                timeOut.setVisibility(View.GONE);
                loadPosition();
            }
        });
        freshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 1 shown, a swipe up asks for page 2, and its rows are
                // appended.
                page++;
                isRefresh = false;
                loadPosition();
            }
        });
        // Runs the first load through the refresh listener above, so page 1 is fetched when the
        // screen opens.
        freshLayout.autoRefresh();
    }

    private void loadPosition() {
        UserInfo info = Tip.getUserInfo();
        // Logged out, no token is sent and the server's refusal is shown.
        String token = info == null ? null : info.getToken();
        RetrofitUtil.getInstance().getConn().getTakeAPosition(page, token).enqueue(new Callback<TakeAPositionBean>() {
            @Override
            public void onResponse(Call<TakeAPositionBean> call, Response<TakeAPositionBean> response) {
                // The activity was destroyed while the request ran, so its views must not be
                // touched.
                if (mActivity == null) return;
                TakeAPositionBean bean = response.body();
                if (bean == null) {
                    // A response with no body, such as an HTTP error status, takes the same path
                    // as a network failure.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The spinner stops before the code is checked, so it ends for every response that
                // has a body.
                if (isRefresh) {
                    freshLayout.finishRefresh();
                } else {
                    freshLayout.finishLoadMore();
                }
                List<TakeAPositionBean.DataBean> data = bean.getData();
                // A code other than 200 shows the server's msg text, and the rows already shown
                // stay as they were.
                if (bean.getCode() != 200) {
                    timeOut.setVisibility(View.VISIBLE);
                    timeOut.setText(bean.getMsg());
                } else if (data == null || data.isEmpty()) {
                    // An empty first page means there are no positions. An empty later page only
                    // means the end was reached, so a toast is shown.
                    if (page == 1) {
                        showEmpty();
                    } else {
                        Tip.toast(mActivity, "已加载全部数据");
                    }
                } else if (page == 1) {
                    adapter.setList(data);
                } else {
                    // Relies on getList returning the very list the adapter shows, then redraws
                    // every row.
                    adapter.getList().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<TakeAPositionBean> call, Throwable t) {
                if (mActivity == null) return;
                if (isRefresh) {
                    freshLayout.finishRefresh();
                } else {
                    freshLayout.finishLoadMore();
                }
                timeOut.setVisibility(View.VISIBLE);
                timeOut.setText("请求出错\n点击重试");
                // Tapping the notice reruns the full refresh, starting again from page 1.
                timeOut.setOnClickListener(v -> freshLayout.autoRefresh());
            }
        });
    }

    private void showEmpty() {
        timeOut.setVisibility(View.VISIBLE);
        timeOut.setText("暂无持仓");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }
}
