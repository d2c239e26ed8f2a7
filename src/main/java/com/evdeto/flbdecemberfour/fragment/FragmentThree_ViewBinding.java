/*
 * Binds FragmentThree's login, tab and viewPager fields to views found in the source view, and
 * routes clicks on login to the fragment's onViewClicked. The constructor performs every lookup
 * and attaches the listener. unbind undoes both, and it can succeed only once because it nulls
 * target.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evdeto.flbdecemberfour.R;

public class FragmentThree_ViewBinding implements Unbinder {
  private FragmentThree target;

  /**
   * Keeps the login view separately so unbind can still detach its listener after target.login has
   * been cleared.
   */
  private View view7f080108;

  public FragmentThree_ViewBinding(final FragmentThree target, View source) {
    this.target = target;

    View view;
    // The plain lookup is used here because the same view both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentThree target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.tab = null;
    target.viewPager = null;

    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
