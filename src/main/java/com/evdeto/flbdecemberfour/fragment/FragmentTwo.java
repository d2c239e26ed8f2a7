/*
 * Shows a paged list of news flashes fetched with Retrofit, with pull-to-refresh and load-more,
 * plus a login label, a time and date header and an animated image. onCreateView binds the views,
 * creates the adapter once, wires the refresh listeners and starts an automatic refresh. Each
 * gesture sets page and isRefresh, disables both gestures and calls loadFlash. loadFlash's
 * callbacks finish the matching gesture, replace, append or report, then re-enable both gestures.
 * mActivity also serves as a liveness flag: onDestroyView nulls it so that late callbacks skip all
 * UI work.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.activity.InfoActivity;
import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.adapter.FlashAdapter;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.bean.FlashBean;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.evdeto.flbdecemberfour.util.OnUserInfoChangerListener;
import com.evdeto.flbdecemberfour.util.Tip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTwo extends Fragment implements OnUserInfoChangerListener {
    Unbinder unbinder;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.time_out)
    TextView timeOut;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.iv_animation)
    ImageView ivAnimation;

    /**
     * Chooses finishRefresh or finishLoadMore in the callbacks, so it must describe the gesture
     * that started the pending request.
     */
    private boolean isRefresh;
    private FlashAdapter adapter;
    /**
     * The page sent to the server; page 1 decides that empty or failed results go to timeOut
     * instead of a toast.
     */
    private int page=1;

    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity=getActivity();
        recycle.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is reused if onCreateView runs again on the same fragment instance, so its
        // list survives view recreation.
        if (adapter==null)
            adapter=new FlashAdapter(mActivity);
        recycle.setAdapter(adapter);
        initRefresh();

        // Runs after initRefresh so the refresh listener is already set and loads page 1.
        freshLayout.autoRefresh();

        if (Tip.getUserInfo()==null){
            login.setText("登录丨注册");
        }else {
            login.setText(Tip.getUserInfo().getNick());
        }

        String dateToString = Tip.getDateToStringShort(System.currentTimeMillis());
        // Expects the short date string to contain a space. The part before it, plus the weekday,
        // goes to date, and the part after it goes to time; for example "12-04 09:30" shows
        // "09:30" in time.
        String[] split = dateToString.split(" ");
        String currentWeek = Tip.getCurrentWeek();
        time.setText(split[1]);
        date.setText(split[0]+currentWeek);

        Glide.with(mActivity).load(R.drawable.show_date).into(ivAnimation);

        return view;
    }

    private void initRefresh() {
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                List<FlashBean.DataBean> list = adapter.getList();
                // Clears the list in place so old rows vanish while the new first page loads.
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                loadFlash();
                // Both gestures stay disabled until a callback re-enables them, so a second
                // request cannot change page or isRefresh mid-flight.
                freshLayout.setEnableRefresh(false);
                freshLayout.setEnableLoadMore(false);
            }
        });

        freshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh=false;
                freshLayout.setEnableRefresh(false);
                freshLayout.setEnableLoadMore(false);
                // page is raised before the request and stays raised on empty data.
                page++;
                loadFlash();
            }
        });

    }

    /**
     * Asynchronously requests the current page; the callback reads page and isRefresh when it
     * runs, not when the request was sent.
     */
    private void loadFlash() {
        RetrofitUtil.getInstance().getConn().getFlash("App.Mixed_Cnfol.Kx",page).enqueue(new Callback<FlashBean>() {
            @Override
            public void onResponse(Call<FlashBean> call, Response<FlashBean> response) {
                // A null mActivity means onDestroyView has run and the bound views are null, so
                // the whole response is dropped.
                if (mActivity!=null) {
                    if (isRefresh) {
                        freshLayout.finishRefresh();
                    } else {
                        freshLayout.finishLoadMore();
                    }
                    progressBar.setVisibility(View.GONE);
                    FlashBean body = response.body();
                    // Any body other than a non-null one with code 200 is handled the same way as
                    // empty data.
                    if (body != null && body.getCode() == 200) {
                        List<FlashBean.DataBean> data = body.getData();
                        if (data == null || data.isEmpty()) {
                            // For example, a refresh that returns no rows shows the maintenance
                            // text, while load-more moving from page 3 to page 4 with no rows only
                            // toasts.
                            if (page == 1) {
                                timeOut.setVisibility(View.VISIBLE);
                                timeOut.setText("数据维护中");
                            } else {
                                Tip.toast(mActivity, "已全部加载");
                            }
                        } else if (page == 1 || adapter.getList() == null) {
                            adapter.setList(data);
                        } else {
                            // Load-more appends the next page to the rows shown.
                            adapter.getList().addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (page == 1) {
                            timeOut.setVisibility(View.VISIBLE);
                            timeOut.setText("数据维护中");
                        } else {
                            Tip.toast(mActivity, "已全部加载");
                        }
                    }
                    // Both gestures are re-enabled whatever the outcome, undoing the disabling
                    // done by the listeners.
                    freshLayout.setEnableLoadMore(true);
                    freshLayout.setEnableRefresh(true);

                }
            }

            @Override
            public void onFailure(Call<FlashBean> call, Throwable t) {
                if (mActivity!=null) {
                    if (isRefresh) {
                        freshLayout.finishRefresh();
                    } else {
                        freshLayout.finishLoadMore();
                    }
                    // the message may be null for some exceptions
                    String message = String.valueOf(t.getMessage());
                    // On the first page the error appears in timeOut, which can be tapped to
                    // retry. Later pages only show a toast, and the next load-more asks for the
                    // failed page again.
                    if (page == 1) {
                        progressBar.setVisibility(View.GONE);
                        timeOut.setVisibility(View.VISIBLE);
                        // Matches by substring in order, so a message containing both "timeout"
                        // and "host" counts as a timeout. Because of String.valueOf, a null
                        // message becomes "null" and falls to the generic text.
                        if (message.contains("timeout"))
                            timeOut.setText("请求超时,点击重试");
                        else if (message.contains("host")){
                            timeOut.setText("请检查网络后重试");
                        }else
                            timeOut.setText("请求出错,点击重试");
                    }else {
                        // For example, load-more raised page from 2 to 3; on failure it returns to
                        // 2, so the next onLoadMore asks for 3 again.
                        page--;
                        if (message.contains("timeout"))
                            Tip.toast(mActivity,"请求超时,点击重试");
                        else if (message.contains("host")){
                            Tip.toast(mActivity,"请检查网络后重试");
                        }else
                            Tip.toast(mActivity,"请求出错,点击重试");
                    }

                    freshLayout.setEnableLoadMore(true);
                    freshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views. Clearing mActivity afterwards makes pending callbacks skip
        // the now-null views.
        unbinder.unbind();
        mActivity=null;
    }

    /**
     * Tapping timeOut hides it and reruns a page-1 refresh. Tapping login opens LoginActivity with
     * request code 1000 when no user is stored, and InfoActivity otherwise.
     */
    @OnClick({R.id.time_out, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_out:
                timeOut.setVisibility(View.GONE);
                freshLayout.autoRefresh();
                break;
            case R.id.login:
                if (Tip.getUserInfo()==null)
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
                else
                    startActivity(new Intent(mActivity, InfoActivity.class));
                break;
        }
    }

    @Override
    public void notifyChanger() {
        UserInfo info = Tip.getUserInfo();
        if (info!=null){
            login.setText(info.getNick());
        }else {
            login.setText("登录丨注册");
        }
    }
}
