/*
 * Home tab of the app. onCreateView binds the views, installs a FirstAdapter on a vertical list,
 * writes the login label, then asks for list 1. The answer comes back on the main thread, and each
 * callback checks unbinder first, because the view may already be destroyed. Every click goes
 * through onViewClicked: the login label opens login or profile depending on the stored user, the
 * status text retries, each entry opens CheckMoreActivity, and "more" is passed to the host
 * activity.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.activity.CheckMoreActivity;
import com.evdeto.flbdecemberfour.activity.InfoActivity;
import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.adapter.FirstAdapter;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.bean.FirstBean;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.evdeto.flbdecemberfour.util.OnItemListener;
import com.evdeto.flbdecemberfour.util.OnUserInfoChangerListener;
import com.evdeto.flbdecemberfour.util.Tip;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 描述:首页. Four entries open their lists in CheckMoreActivity (index 1..4), the recommended
 * articles of the first list are shown below, and "more" asks the host for the news tab.
 */
public class FragmentOne extends Fragment implements OnUserInfoChangerListener {
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.time_out)
    TextView timeOut;

    /**
     * Non-null only while the view exists, so the network callbacks use it to tell whether the
     * view is still alive.
     */
    private Unbinder unbinder;
    private FirstAdapter adapter;
    /**
     * jump reads TITLES[index - 1], so entry 3 gets 行业资讯 and index 0 or 5 would throw.
     */
    private static final String[] TITLES = {"期货学堂", "投资策略", "行业资讯", "市场要闻"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FirstAdapter(getActivity());
        recycle.setAdapter(adapter);
        // Runs before the request, so the label is right even while the list is still loading.
        notifyChanger();
        loadData();
        return view;
    }

    private void loadData() {
        RetrofitUtil.getInstance().getConn().getHomeButton(1).enqueue(new Callback<FirstBean>() {
            @Override
            public void onResponse(Call<FirstBean> call, Response<FirstBean> response) {
                // onDestroyView nulls unbinder, so an answer that arrives after the view is gone
                // stops here instead of touching cleared fields.
                if (unbinder == null) return;
                FirstBean bean = response.body();
                // Retrofit leaves the body null for a non-2xx reply, which is turned into a
                // failure so the user gets the retry text.
                if (bean == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<FirstBean.DataBean> data = bean.getData();
                // Success needs the text code "200" and a non-empty list; a null or empty list
                // shows 暂无内容, which a tap on time_out still retries.
                if (bean.getCode().equals("200") && data != null && !data.isEmpty()) {
                    adapter.setList(data);
                } else {
                    timeOut.setVisibility(View.VISIBLE);
                    timeOut.setText("暂无内容");
                }
            }

            @Override
            public void onFailure(Call<FirstBean> call, Throwable t) {
                if (unbinder == null) return;
                // The same time_out view serves as both the error message and the retry button.
                timeOut.setVisibility(View.VISIBLE);
                timeOut.setText("请求出错,点击重试");
            }
        });
    }

    @OnClick({R.id.login, R.id.time_out, R.id.entry_one, R.id.entry_two, R.id.entry_three, R.id.entry_four, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                // With no stored user, login opens for a result under request code 1000; otherwise
                // the profile screen opens.
                if (Tip.getUserInfo() == null)
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1000);
                else
                    startActivity(new Intent(getActivity(), InfoActivity.class));
                break;
            case R.id.time_out:
                // Hiding the text before reloading means a new failure or empty result shows it
                // again, so the user can keep retrying.
                timeOut.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.entry_one:
                jump(1);
                break;
            case R.id.entry_two:
                jump(2);
                break;
            case R.id.entry_three:
                jump(3);
                break;
            case R.id.entry_four:
                jump(4);
                break;
            case R.id.more:
                ((OnItemListener) getActivity()).click(0, null);
                break;
        }
    }

    private void jump(int index) {
        // Passes both the title and the 1-based index; entry_two gives title 投资策略 and index 2.
        startActivity(new Intent(getActivity(), CheckMoreActivity.class)
                .putExtra("title", TITLES[index - 1])
                .putExtra("index", index));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both this and the network callbacks run on the main thread, so a callback always sees
        // either a full binding or a null unbinder.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void notifyChanger() {
        UserInfo info = Tip.getUserInfo();
        // Writes to the bound label directly, so it must be called only while the view is bound;
        // with no stored user it shows the login prompt.
        login.setText(info != null ? info.getNick() : "登录丨注册");
    }
}
