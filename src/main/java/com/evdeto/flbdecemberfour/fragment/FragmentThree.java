/*
 * Quotes tab of the app. onCreateView binds the views, then gives the ViewPager an adapter that
 * builds one FragmentBase per title, passing in the page position. It links the TabLayout to that
 * pager and writes the login label. Tapping the label opens login for a result or the profile,
 * depending on whether a user is stored.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evdeto.flbdecemberfour.activity.InfoActivity;
import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.util.OnUserInfoChangerListener;
import com.evdeto.flbdecemberfour.util.Tip;
import com.google.android.material.tabs.TabLayout;

/**
 * 描述:行情. Three quote channels, each a FragmentBase, in a ViewPager under a TabLayout.
 */
public class FragmentThree extends Fragment implements OnUserInfoChangerListener {
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private Unbinder unbinder;
    /**
     * Page count and tab labels both come from this array, so position 2 shows 股指期货 and adding a
     * title adds a page.
     */
    private static final String[] TITLES = {"国内期货", "国际期货", "股指期货"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The child fragment manager makes the pages belong to this fragment; with this behaviour
        // only the visible page is resumed, while the others stay merely started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The adapter calls getItem only when no page exists yet for that position, so
                // each page keeps the position it was built with.
                return new FragmentBase(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The tab texts are taken from getPageTitle, so the tabs and pages stay in step.
        tab.setupWithViewPager(viewPager);
        notifyChanger();
        return view;
    }

    @OnClick(R.id.login)
    public void onViewClicked(View view) {
        if (Tip.getUserInfo() == null)
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1000);
        else
            startActivity(new Intent(getActivity(), InfoActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void notifyChanger() {
        UserInfo info = Tip.getUserInfo();
        // Shows the stored user's nick or the login prompt; it writes the bound label, so it must
        // run while the view exists.
        login.setText(info != null ? info.getNick() : "登录丨注册");
    }
}
