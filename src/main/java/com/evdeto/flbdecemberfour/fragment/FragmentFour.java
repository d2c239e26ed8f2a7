/*
 * Shows a paged list of futures items, fetched over Retrofit, in a RecyclerView inside a
 * SmartRefreshLayout, with a login label that follows the stored user. onCreateView binds the
 * views, attaches the adapter and calls autoRefresh, so the first load takes the same path as a
 * pull. The two gesture listeners set page and isRefresh. The asynchronous callbacks then read
 * those fields to choose between finishing a refresh or a load-more, and between replacing and
 * appending rows. Callbacks do nothing once mActivity is nulled in onDestroyView, and tapping the
 * error text retries the current page.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.activity.InfoActivity;
import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.adapter.ThreeAdapter;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.bean.FuturesDynamic;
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
import retrofit2.HttpException;
import retrofit2.Response;

public class FragmentFour  extends Fragment implements OnUserInfoChangerListener {
	@BindView(R.id.recycle)
	RecyclerView recycle;
	@BindView(R.id.time_out)
	TextView timeOut;
	@BindView(R.id.login)
	TextView login;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;
	@BindView(R.id.refresh)
	SmartRefreshLayout freshLayout;
	
	/**
	 * Set in onCreateView and released in onDestroyView; unbinding twice throws.
	 */
	Unbinder unbinder;
	/**
	 * Null after onDestroyView; every network callback checks it before touching views.
	 */
	private Activity mActivity;
	/**
	 * Kept across view recreation, since onCreateView only builds it when null, so a new view
	 * reuses the same adapter and rows.
	 */
	private ThreeAdapter mAdapter;
	/**
	 * True for a pull-to-refresh and false for load-more; the callbacks use it to pick
	 * finishRefresh or finishLoadMore.
	 */
	private boolean isRefresh;
	/**
	 * Page number sent with the request, starting at 1: refresh resets it, load-more adds one, and
	 * a failed later page takes one away.
	 */
	private int page = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_four, container, false);
		unbinder = ButterKnife.bind(this, view);
		mActivity = getActivity();
		if (mAdapter==null){
			mAdapter = new ThreeAdapter(mActivity);
		}
		recycle.setLayoutManager(new LinearLayoutManager(mActivity));
		recycle.setAdapter(mAdapter);
		if (Tip.getUserInfo() == null) {
			login.setText("登录丨注册");
		} else {
			login.setText(Tip.getUserInfo().getNick());
		}
		
		initRefresh();
		freshLayout.autoRefresh();
		return view;
	}
	
	/**
	 * 设置刷新加载
	 */
	private void initRefresh() {
		freshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				page = 1;
				isRefresh = true;
				// Rows are cleared at once so the old list is not shown while page 1 loads.
				List<FuturesDynamic.DataBean> list = mAdapter.getList();
				if (list != null) {
					list.clear();
					mAdapter.notifyDataSetChanged();
				}
				loadFutruesDymamic();
				// Both gestures stay disabled while a request is in flight, so a second gesture
				// cannot change page or isRefresh before the first callback runs. Refresh is enabled
				// again when the request ends, and load-more when a non-empty page arrives or a later
				// page fails.
				freshLayout.setEnableRefresh(false);
				freshLayout.setEnableLoadMore(false);
			}
		});
		freshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				isRefresh = false;
				freshLayout.setEnableRefresh(false);
				freshLayout.setEnableLoadMore(false);
				page++;
				loadFutruesDymamic();
			}
		});
	}
	
	
	/**
	 * 期货动态
	 */
	private void loadFutruesDymamic() {
		Call<FuturesDynamic> dynamicCall = RetrofitUtil.getInstance().getConn().getFuturesDynamic("App.Mixed_Cnfol.Zx", 4108, page);
		dynamicCall.enqueue(new Callback<FuturesDynamic>() {
			@Override
			public void onResponse(Call<FuturesDynamic> call, Response<FuturesDynamic> response) {
				if (mActivity != null) {
					FuturesDynamic body = response.body();
					// A response without a body, such as one with an error status, goes through
					// onFailure so it gets the same messages and the same page rollback.
					if (body == null) {
						onFailure(call, new HttpException(response));
						return;
					}
					if (isRefresh) {
						freshLayout.finishRefresh();
					} else {
						freshLayout.finishLoadMore();
					}
					// Refresh returns after any parsed body, but load-more only returns when the
					// page has rows. For example, page 3 with no rows shows a toast and leaves
					// page at 3 with load-more off.
					freshLayout.setEnableRefresh(true);
					if (progressBar.getVisibility() == View.VISIBLE) {
						progressBar.setVisibility(View.GONE);
					}
					if (body.getCode() == 200) {
						List<FuturesDynamic.DataBean> data = body.getData();
						if (data != null && !data.isEmpty()) {
							// Page 1 replaces the rows; the null check also covers an adapter that
							// has never been given a list.
							if (page == 1 || mAdapter.getList() == null) {
								mAdapter.setList(data);
							} else {
								// Load-more appends the next page to the rows shown.
								mAdapter.getList().addAll(data);
								mAdapter.notifyDataSetChanged();
							}
							freshLayout.setEnableRefresh(true);
							freshLayout.setEnableLoadMore(true);
						} else {
							// On page 1, an empty result is shown in the timeOut text, which can
							// be tapped to retry; on a later page, it is treated as the end of the
							// data.
							if (page == 1) {
								timeOut.setVisibility(View.VISIBLE);
								timeOut.setText("数据维护中");
							} else {
								Tip.toast(mActivity, "已加载全部数据");
							}
						}
					} else {
						if (page == 1) {
							timeOut.setVisibility(View.VISIBLE);
							timeOut.setText(body.getMsg());
						} else {
							Tip.toast(mActivity, "已加载全部数据");
						}
					}
				}
			}
			
			@Override
			public void onFailure(Call<FuturesDynamic> call, Throwable t) {
				if (mActivity != null) {
					if (isRefresh) {
						freshLayout.finishRefresh();
					} else {
						freshLayout.finishLoadMore();
					}
					freshLayout.setEnableRefresh(true);
					if (progressBar.getVisibility() == View.VISIBLE) {
						progressBar.setVisibility(View.GONE);
					}
					// the message may be null for some exceptions
					String message = String.valueOf(t.getMessage());
					// A failure on page 1 shows the message in the tappable timeOut text. A later
					// failure keeps the rows and shows a toast instead. Example: load-more raises
					// page from 1 to 2, the call fails, page drops back to 1, and the next
					// load-more asks for 2 again.
					if (page == 1) {
						timeOut.setVisibility(View.VISIBLE);
						// The text is chosen by substring of the message; a message with neither
						// word, including the literal "null", gets the generic text.
						if (message.contains("timeout")) {
							timeOut.setText("请求超时,点击重试");
						} else if (message.contains("host")) {
							timeOut.setText("请检查网络后重试");
						} else {
							timeOut.setText("请求出错,点击重试");
						}
					} else {
						// The failed page is asked again by the next load-more.
						page--;
						freshLayout.setEnableLoadMore(true);
						if (message.contains("timeout")) {
							Tip.toast(mActivity, "请求超时,点击重试");
						} else if (message.contains("host")) {
							Tip.toast(mActivity, "请检查网络后重试");
						} else {
							Tip.toast(mActivity, "请求出错,点击重试");
						}
					}
				}
			}
		});
	}
	
	
	@OnClick({R.id.time_out, R.id.login})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.time_out:
				// Retry hides the error text and shows the progress bar, which either callback
				// hides again; page and isRefresh keep their values from the last gesture.
				timeOut.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				loadFutruesDymamic();
				break;
			case R.id.login:
				if (Tip.getUserInfo() == null) {
					// Without a stored user, the login screen is opened for a result with request
					// code 1000; otherwise the user info screen opens.
					startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
				} else {
					startActivity(new Intent(mActivity, InfoActivity.class));
				}
				break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		// Clearing it makes in-flight callbacks skip, since unbind has just nulled the bound
		// views.
		mActivity = null;
	}
	
	@Override
	public void notifyChanger() {
		UserInfo userInfo = Tip.getUserInfo();
		if (userInfo != null) {
			login.setText(userInfo.getNick());
		} else {
			login.setText("登录丨注册");
		}
	}
}
