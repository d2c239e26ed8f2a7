/*
 * Shows quotes fetched over Retrofit in a three-column staggered grid, using one of three fixed
 * comma-separated code lists. The index given at construction is stored in the arguments bundle
 * and read back in onCreateView to pick which list is sent to getFutures. A progress bar shows
 * until the asynchronous callback either fills the adapter or shows the time_out text with a
 * message. Tapping that text hides it, shows the progress bar and repeats the request. onDestroy
 * unbinds the views and clears mActivity, which both callbacks check before touching views.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.adapter.Futures2Adapter;
import com.evdeto.flbdecemberfour.bean.FutruesBean;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentBase extends Fragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.time_out)
    TextView timeOut;
    private Activity mActivity;
    private Futures2Adapter adapter;
    private Unbinder unbinder;
    /**
     * Must be 0, 1 or 2 to index channel; any other value makes loadData throw
     * ArrayIndexOutOfBoundsException.
     */
    private int index;

    /**
     * Each string is sent whole as a single request parameter, with its codes separated by commas.
     */
    private String channelMarket = "RU2101,RB2101,NI2012,CU2012,AG2012,AU2012,SC2012,HC2101,SM2101,SR2101,PP2101";
    private String channelInternational = "CL2012,GC2012,SI2012,HG2012,NG2012";
    private String channelInland = "IF2011,IH2011,IC2011,HSI2011,MHI2011,CN2011,DAX2012,MDAX2012,YM2012,NQ2012,NK2012";

    /**
     * Order matters: index 0 selects channelMarket, 1 channelInternational and 2 channelInland.
     */
    private String[] channel = {channelMarket, channelInternational, channelInland};

    /** The fragment manager recreates the fragment through this, with the index in its arguments. */
    public FragmentBase() {
    }

    /**
     * The field alone would be lost on recreation, so the index also goes into the arguments that
     * onCreateView reads.
     */
    public FragmentBase(int index) {
        this.index = index;
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        // requireArguments throws IllegalStateException if the fragment was built with the
        // no-argument constructor and never given arguments.
        index = requireArguments().getInt("index");

        recycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new Futures2Adapter(mActivity);
        recycler.setAdapter(adapter);

        // Both pull gestures are off, so tapping time_out is the only way to reload.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        loadData();
        return view;
    }

    private void loadData() {
        // enqueue runs the call asynchronously, and on Android Retrofit delivers both callbacks on
        // the main thread, so they may update views directly.
        RetrofitUtil.getInstance().getConn().getFutures(channel[index]).enqueue(new Callback<FutruesBean>() {

            @Override
            public void onResponse(@NonNull Call<FutruesBean> call, @NonNull Response<FutruesBean> response) {
                // mActivity is null after onDestroy, so a late response is dropped instead of
                // touching the nulled view fields.
                if (mActivity != null) {
                    progressBar.setVisibility(View.GONE);
                    FutruesBean bean = response.body();
                    // 非 2xx 响应没有 body
                    if (bean == null) {
                        timeOut.setVisibility(View.VISIBLE);
                        timeOut.setText("请求出错\n点击重试");
                        return;
                    }
                    // Only the code string "200" counts as success. A success with a null or empty
                    // list still shows the server's msg, as does any other code.
                    if (bean.getCode().equals("200")) {
                        List<FutruesBean.DataBean> list = bean.getData();
                        if (list != null && !list.isEmpty()) {
                            adapter.setList(list);
                        } else {
                            timeOut.setVisibility(View.VISIBLE);
                            timeOut.setText(bean.getMsg());
                        }
                    } else {
                        timeOut.setVisibility(View.VISIBLE);
                        timeOut.setText(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<FutruesBean> call, @NonNull Throwable t) {
                if (mActivity != null) {
                    progressBar.setVisibility(View.GONE);
                    timeOut.setVisibility(View.VISIBLE);
                    String message = t.getMessage();
                    // Matching goes by substring of the exception message: "timeout" wins first,
                    // then "host", and a null message gets the generic text. For example, "Unable
                    // to resolve host" shows the network hint.
                    if (message != null && message.contains("timeout")) {
                        timeOut.setText("请求超时\n点击重试");
                    } else if (message != null && message.contains("host")) {
                        timeOut.setText("请检查网络后重试");
                    } else {
                        timeOut.setText("请求出错\n点击重试");
                    }
                }
            }
        });
    }

    @OnClick(R.id.time_out)
    public void onViewClicked() {
        timeOut.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields; clearing mActivity makes pending callbacks skip their
        // view updates.
        unbinder.unbind();
        mActivity = null;
    }
}
