/*
 * Builds the profile screen. With a stored user, it shows the nick, the avatar and income figures
 * fetched with the user's token; without one, it shows placeholders and a login prompt.
 * onCreateView binds the views, builds the handler and calls init, which copies the stored user
 * into info. Tap handlers check that copy to choose between the login screen and the requested
 * page. A failed income request offers a dialog whose button calls loadData again. Logging out
 * deletes the stored users, redraws through init and calls MainActivity.click.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.activity.ABActivity;
import com.evdeto.flbdecemberfour.activity.ChangePasswordActivity;
import com.evdeto.flbdecemberfour.activity.CheckMoreActivity;
import com.evdeto.flbdecemberfour.activity.InfoActivity;
import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.activity.MainActivity;
import com.evdeto.flbdecemberfour.activity.MyWebview;
import com.evdeto.flbdecemberfour.activity.SimulationActivity;
import com.evdeto.flbdecemberfour.app.MyApp;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.bean.IncomeBean;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.evdeto.flbdecemberfour.dialog.DialogLogin;
import com.evdeto.flbdecemberfour.dialog.DialogRequest;
import com.evdeto.flbdecemberfour.util.OnUserInfoChangerListener;
import com.evdeto.flbdecemberfour.util.Tip;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 描述:我的
 */

public class FragmentInfo extends Fragment implements OnUserInfoChangerListener {
	@BindView(R.id.head_img)
	RoundedImageView headImg;
	@BindView(R.id.newest_income)
	TextView newestIncome;
	@BindView(R.id.income)
	TextView income;
	@BindView(R.id.remaining_sum)
	TextView remainingSum;
	@BindView(R.id.nick)
	TextView nick;
	@BindView(R.id.login)
	TextView login;
	
	/**
	 * Loading dialog for loadData, built once and reused; both callbacks dismiss it if it is still
	 * showing.
	 */
	private DialogLogin progress;
	/**
	 * Copy of the stored user taken by init. Tap handlers read this field rather than the store,
	 * so it is only current after init runs.
	 */
	private UserInfo info;
	private Unbinder unbinder;
	private MainActivity mActivity;
	private Handler mHandler;
	/**
	 * Dialog for the clear tap, kept apart from progress; the handler dismisses only this one.
	 */
	private DialogLogin dialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_five, container, false);
		unbinder = ButterKnife.bind(this, view);
		mActivity = (MainActivity) getActivity();
		initHandler();
		init();
		return view;
	}
	
	private void initHandler() {
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Runs for the delayed message posted by the clear tap, closing that dialog and
				// showing a toast.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				Tip.toast(mActivity, "成功~");
				// Returning false lets the Handler's own handleMessage run as well, which does
				// nothing for a plain Handler.
				return false;
			}
		});
	}
	
	
	private void init() {
		info = Tip.getUserInfo();
		if (info != null) {
			loadData();
			login.setText("退出登录");
			nick.setText(info.getNick());
			String picUri = info.getPicUri();
			// Addresses starting with http, including https, load through Glide with the default
			// avatar as placeholder and error image; anything else is parsed as a local URI.
			if (picUri.startsWith("http")) {
				Glide.with(mActivity)
						.asDrawable()
						.error(R.drawable.my_hp)
						.placeholder(R.drawable.my_hp)
						.load(picUri)
						.into(headImg);
			} else {
				headImg.setImageURI(Uri.parse(picUri));
			}
		} else {
			// When logged out, the figures and nick show dashes and the avatar falls back to the
			// default image.
			newestIncome.setText("---");
			income.setText("---");
			remainingSum.setText("---");
			nick.setText("---" + " ");
			login.setText("登录丨注册");
			headImg.setImageResource(R.drawable.my_hp);
		}
	}
	
	
	private void loadData() {
		if (progress == null) {
			progress = new DialogLogin(mActivity);
		}
		progress.show();
		// info must be non-null here because its token is sent; init only calls this when a user
		// is stored, and the retry button comes from such a call.
		RetrofitUtil.getInstance().getConn().getIncome(info.getToken()).enqueue(new Callback<IncomeBean>() {
			@Override
			public void onResponse(Call<IncomeBean> call, Response<IncomeBean> response) {
				if (mActivity != null) {
					if (progress != null && progress.isShowing()) {
						progress.dismiss();
					}
					IncomeBean body = response.body();
					if (body == null) {
						onFailure(call, new HttpException(response));
						return;
					}
					// Profit figures are turned into text with String.valueOf; a non-200 code
					// shows the server message as a toast and leaves the previous figures in
					// place.
					if (body.getCode() == 200) {
						IncomeBean.DataBean data = body.getData();
						income.setText(String.valueOf(data.getProfit_sum()));
						newestIncome.setText(String.valueOf(data.getProfit()));
						remainingSum.setText(data.getBalance());
					} else {
						Tip.toast(mActivity, body.getMsg());
					}
				}
			}
			
			@Override
			public void onFailure(Call<IncomeBean> call, Throwable t) {
				if (mActivity != null) {
					if (progress != null && progress.isShowing()) {
						progress.dismiss();
					}
					// A new dialog is built for each failure. Its title is chosen by substring of
					// the exception message, and its submit button retries the request and then
					// closes the dialog.
					final DialogRequest request = new DialogRequest(mActivity);
					// the message may be null for some exceptions
					String message = String.valueOf(t.getMessage());
					if (message.contains("timeout")) {
						request.setTitle("请求超时，重新请求");
					} else if (message.contains("host")) {
						request.setTitle("检查网络状态，重新请求");
					} else {
						request.setTitle("请求出错,重新请求");
					}
					request.getSubmit().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadData();
							request.dismiss();
						}
					});
					request.show();
				}
			}
		});
	}
	
	
	/**
	 * Each listed id gets this listener; an id without a case below falls to the default branch
	 * and does nothing.
	 */
	@OnClick({R.id.head_img, R.id.msg, R.id.login, R.id.record, R.id.conn_us, R.id.feedback, R.id.unsubscribe, R.id.about_us, R.id.changer_password, R.id.hold_a_position, R.id.clear, R.id.user_protocol, R.id.private_protocol, 2131230943})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.user_protocol:
				startActivity(new Intent(mActivity, MyWebview.class)
						.putExtra("title", "用户协议")
						.putExtra("url", MyApp.YH));
				break;
			case R.id.private_protocol:
				startActivity(new Intent(mActivity, MyWebview.class)
						.putExtra("title", "隐私协议")
						.putExtra("url", MyApp.YS));
				break;
			case R.id.hold_a_position:
				startActivity(new Intent(mActivity, SimulationActivity.class)
						.putExtra("title", "当前持仓"));
				break;
			case R.id.clear:
				if (dialog == null) {
					dialog = new DialogLogin(mActivity);
				}
				dialog.show();
				// The message with what 1 fires after 2000 ms on the handler; onDestroy removes it
				// so it cannot run after the fragment is gone.
				mHandler.sendEmptyMessageDelayed(1, 2000);
				break;
			case R.id.about_us:
				//关于我们
				startActivity(new Intent(mActivity, ABActivity.class)
						.putExtra("title", "关于我们")
						.putExtra("index", 1));
				break;
			case R.id.changer_password:
				startActivity(new Intent(mActivity, ChangePasswordActivity.class));
				break;
			case R.id.unsubscribe:
				if (info != null) {
					final DialogRequest request = new DialogRequest(mActivity);
					// This dialog only confirms; its button just closes it.
					request.setTitle("提交成功，24小时内处理");
					request.getSubmit().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							request.dismiss();
						}
					});
					request.show();
				} else {
					Tip.toast(mActivity, "并无登录账号");
				}
				break;
			case R.id.feedback:
				startActivity(new Intent(mActivity, ABActivity.class)
						.putExtra("title", "意见反馈")
						.putExtra("index", 2));
				break;
			case R.id.conn_us:
				// The chat intent is started only when isQQClientAvailable finds its package
				// installed; otherwise the tap does nothing.
				if (isQQClientAvailable(getActivity().getApplication())) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
					startActivity(intent);
				}
				break;
			case R.id.record:
				// Records, messages, avatar and login taps all open the login screen with request
				// code 1000 when info is null.
				if (info == null) {
					startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
				} else {
					jump(7, "交易记录");
				}
				break;
			case R.id.head_img:
				if (info == null) {
					startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
				} else {
					startActivity(new Intent(mActivity, InfoActivity.class));
				}
				break;
			case R.id.msg:
				if (info == null) {
					startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
				} else {
					jump(6, "消息中心");
				}
				break;
			case R.id.login://登录
				if (info == null) {
					startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
				} else {
					// Logout deletes every stored UserInfo row, re-reads the store into info,
					// redraws through init, then calls MainActivity.click with 1 and null.
					MyApp.getInstance().getmDaoSession().getUserInfoDao().deleteAll();
					info = Tip.getUserInfo();
					init();
					mActivity.click(1, null);
				}
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * Opens CheckMoreActivity with the given title and index extras; records pass index 7 and
	 * messages pass 6.
	 */
	private void jump(int index, String title) {
		startActivity(new Intent(mActivity, CheckMoreActivity.class)
				.putExtra("title", title)
				.putExtra("index", index));
	}
	
	/*判断qq是否可用*/
	public static boolean isQQClientAvailable(Context context) {
		// Scans every installed package for an exact name match; returns false when the list is
		// null or no entry matches.
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding here clears the view fields. Removing what-1 messages stops the delayed clear
		// handler from running afterwards, and nulling mActivity makes pending income callbacks
		// skip.
		unbinder.unbind();
		mHandler.removeMessages(1);
		mHandler = null;
		mActivity = null;
	}
	
	@Override
	public void notifyChanger() {
		// init redraws a logged-in user and reloads the income figures; when logged out, it resets
		// the figures, the nick, the avatar and the login label. It reads the stored user itself.
		init();
	}
}
