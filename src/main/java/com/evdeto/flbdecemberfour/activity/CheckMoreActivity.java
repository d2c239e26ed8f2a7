/*
 * Shows one of several server lists in a pull-to-refresh RecyclerView, with the list chosen by the
 * int "index" extra and the title taken from the "title" extra. onCreate binds the views, init
 * reads the extras, initRefresh installs the gesture listeners, and autoRefresh starts the first
 * load. The refresh listener dispatches on index: 1 to 4 fetch home-button items through loadFirst
 * into a FirstAdapter, 7 fetches the user's deal history page by page through loadDealHistory into
 * a DealAdapter, and 6 shows an empty message without a request. The network callbacks share the
 * fields page and isRefresh, which decide whether rows are replaced or appended and whether the
 * refresh or the load-more animation is ended. Failures appear in the timeOut text view, which
 * sends the request again when tapped.
 */
package com.evdeto.flbdecemberfour.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.adapter.DealAdapter;
import com.evdeto.flbdecemberfour.adapter.FirstAdapter;
import com.evdeto.flbdecemberfour.bean.DealBean;
import com.evdeto.flbdecemberfour.bean.FirstBean;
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

public class CheckMoreActivity extends AppCompatActivity {
    @BindView(R.id.title_template)
    TitleView title;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.time_out)
    TextView timeOut;
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout freshLayout;
    /**
     * One-based page number sent with the deal-history request; the refresh listener sets it back
     * to 1 and each load-more raises it by one, so the second page is requested with 2.
     */
    private int page = 1;
    /**
     * Set in onCreate and cleared in onDestroy; each network callback checks it first, so an
     * answer that arrives after the screen is destroyed touches no views.
     */
    private Activity mActivity;
    private Intent it;
    private String titleS;
    /**
     * Comes from the "index" extra, or -1 when the extra is missing, which lands in the refresh
     * listener's default branch and only ends the animation.
     */
    private int index = 0;
    private String url;
    private FirstAdapter firstAdapter;
    private DealAdapter dealAdapter;
    /**
     * True for a pull or automatic refresh and false for a load-more; the callbacks read it to end
     * the matching animation.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The light status bar flag exists from API 23, so older devices skip both flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_more);
        // Binding needs the layout set just above and must come before recycle is used on the
        // following lines.
        ButterKnife.bind(CheckMoreActivity.this);
        mActivity = CheckMoreActivity.this;
        url = getIntent().getStringExtra("url");
        recycle.setLayoutManager(new LinearLayoutManager(mActivity));
        // Runs before the first refresh so that index is known when the refresh listener
        // dispatches.
        init();
        initRefresh();
        // Set before the first refresh so that its answer ends the refresh animation rather than a
        // load-more.
        isRefresh = true;
        freshLayout.autoRefresh();

    }

    private void initRefresh() {
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from page 1. Both gestures are switched off while the
                // request runs, so another pull cannot start a second request; its answer switches
                // them on again.
                page = 1;
                isRefresh = true;
                freshLayout.setEnableRefresh(false);
                freshLayout.setEnableLoadMore(false);
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // On a refresh of indexes 1 to 4 the rows already shown are cleared at
                        // once, so the list stays empty while the request runs; both the adapter
                        // and its list can be null before the first successful load.
                        if (firstAdapter != null) {
                            List<FirstBean.DataBean> list = firstAdapter.getList();
                            if (list != null) {
                                list.clear();
                                firstAdapter.notifyDataSetChanged();
                            }
                        }
                        loadFirst();
                        break;
                    // Index 6 sends no request: it shows the empty message and ends the animation,
                    // and because nothing switches the gestures back on afterwards, further pulls
                    // and load-mores stay off.
                    case 6:
                        refreshLayout.setEnableAutoLoadMore(false);
                        refreshLayout.setEnableRefresh(false);
                        timeOut.setVisibility(View.VISIBLE);
                        timeOut.setText("暂无记录");
                        refreshLayout.finishRefresh();
                        break;
                    case 7:
                        loadDealHistory();
                        break;
                    // Any other index, including the -1 default, only ends the refresh animation.
                    default:
                        refreshLayout.finishRefresh();
                        break;
                }
            }
        });
        freshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so loadDealHistory sends the next page number;
                // loadFirst sends only index.
                page++;
                isRefresh = false;
                freshLayout.setEnableRefresh(false);
                freshLayout.setEnableLoadMore(false);
                // Indexes 1 to 4 and 7 request another page here.
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        loadFirst();
                        break;
                    case 7:
                        loadDealHistory();
                        break;
                }
            }
        });
    }

    private void init() {
        it = getIntent();
        titleS = it.getStringExtra("title");
        title.setText(titleS);
        index = it.getIntExtra("index", -1);
        freshLayout.autoRefresh();
    }

    /**
     * Fetches the items for the current index. A "200" code with rows creates the adapter once and
     * replaces its list, while no rows or another code shows the empty message; both paths end the
     * running animation and switch the gestures back on.
     */
    private void loadFirst() {
        RetrofitUtil.getInstance().getConn().getHomeButton(index).enqueue(new Callback<FirstBean>() {
            @Override
            public void onResponse(Call<FirstBean> call, Response<FirstBean> response) {
                if (mActivity != null) {
                    FirstBean bean = response.body();
                    // Retrofit gives a null body for a non-2xx answer, so that case is wrapped in
                    // an HttpException and handled by onFailure, which shows the same error text
                    // as a network failure.
                    if (bean == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }

                    if (bean.getCode().equals("200")) {
                        List<FirstBean.DataBean> data = bean.getData();
                        if (data != null && !data.isEmpty()) {
                            // The adapter is made and attached only on the first non-empty result
                            // and is reused afterwards.
                            if (firstAdapter == null) {
                                firstAdapter = new FirstAdapter(mActivity);
                                recycle.setAdapter(firstAdapter);
                            }
                            firstAdapter.setList(data);
                        } else {
                            timeOut.setVisibility(View.VISIBLE);
                            timeOut.setText("暂无内容");
                        }
                    } else {
                        timeOut.setVisibility(View.VISIBLE);
                        timeOut.setText("暂无内容");
                    }

                    if (isRefresh) {
                        freshLayout.finishRefresh();
                    } else {
                        freshLayout.finishLoadMore();
                    }
                    freshLayout.setEnableRefresh(true);
                    freshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onFailure(Call<FirstBean> call, Throwable t) {
                if (mActivity != null) {
                    if (isRefresh) {
                        freshLayout.finishRefresh();
                    } else {
                        freshLayout.finishLoadMore();
                    }
                    timeOut.setVisibility(View.VISIBLE);
                    // String.valueOf turns a null message into "null", so the contains checks
                    // below cannot throw. A message holding "timeout" picks the timeout text, one
                    // holding "host" (as from an unresolved host name) picks the network text, and
                    // anything else picks the general error text.
                    String message = String.valueOf(t.getMessage());
                    if (message.contains("timeout")) {
                        timeOut.setText("请求超时\n重新请求");
                    } else if (message.contains("host")) {
                        timeOut.setText("请检查网络");
                    } else {
                        timeOut.setText("请求出错\n重新请求");
                    }
                    // Tapping the error text hides it, starts the refresh animation and sends the
                    // request again; each failure installs a fresh listener on the same view.
                    timeOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timeOut.setVisibility(View.GONE);
                            freshLayout.autoRefresh();
                            loadFirst();
                        }
                    });
                }

            }
        });
    }

    /**
     * Fetches one page of the user's deal history using the page counter and the stored user's
     * token, and ends the animation and switches the gestures back on as soon as a body arrives.
     */
    private void loadDealHistory() {
        RetrofitUtil.getInstance().getConn().getDeal(page, Tip.getUserInfo().getToken()).enqueue(new Callback<DealBean>() {
            @Override
            public void onResponse(Call<DealBean> call, Response<DealBean> response) {
                if (mActivity != null) {
                    DealBean bean = response.body();
                    // As in loadFirst, a missing body is turned into a failure.
                    if (bean == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (isRefresh) {
                        freshLayout.finishRefresh();
                    } else {
                        freshLayout.finishLoadMore();
                    }
                    freshLayout.setEnableRefresh(true);
                    freshLayout.setEnableLoadMore(true);
                    // Here the code is compared as an int, whereas loadFirst compares the string
                    // "200".
                    if (bean.getCode() == 200) {
                        List<DealBean.DataBean> data = bean.getData();

                        if (data != null && !data.isEmpty()) {
                            if (dealAdapter == null) {
                                dealAdapter = new DealAdapter(mActivity);
                                recycle.setAdapter(dealAdapter);
                            }
                            // Page 1 replaces the rows, and a later page is appended to the
                            // adapter's list; for example, 10 rows from page 1 followed by 10 from
                            // page 2 leave 20 rows.
                            if (page == 1 || dealAdapter.getList() == null) {
                                dealAdapter.setList(data);
                            } else {
                                // Load-more appends the next page to the rows shown.
                                dealAdapter.getList().addAll(data);
                                dealAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // No rows on page 1 means the history is empty; no rows on a later
                            // page means every page has been read, which is reported as a toast
                            // instead.
                            if (page == 1) {
                                timeOut.setVisibility(View.VISIBLE);
                                timeOut.setText("暂无记录");
                            } else {
                                Tip.toast(mActivity, "已加载全部数据");
                            }
                        }
                    } else {
                        if (page == 1) {
                            timeOut.setVisibility(View.VISIBLE);
                            timeOut.setText("暂无记录");
                        } else {
                            Tip.toast(mActivity, "已加载全部数据");
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<DealBean> call, Throwable t) {
                if (mActivity != null) {
                    if (isRefresh) {
                        freshLayout.finishRefresh();
                    } else {
                        freshLayout.finishLoadMore();
                    }
                    timeOut.setVisibility(View.VISIBLE);
                    String message = String.valueOf(t.getMessage());
                    if (message.contains("timeout")) {
                        timeOut.setText("请求超时\n重新请求");
                    } else if (message.contains("host")) {
                        timeOut.setText("请检查网络");
                    } else {
                        timeOut.setText("请求出错\n重新请求");
                    }
                    // Same retry as in loadFirst, but for the deal history.
                    timeOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timeOut.setVisibility(View.GONE);
                            freshLayout.autoRefresh();
                            loadDealHistory();
                        }
                    });
                    freshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so that callbacks still in flight see null and skip their
        // work.
        mActivity = null;
    }
}
