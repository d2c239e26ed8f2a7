/*
 * Connects FragmentFour's view fields to the views with matching ids under the given root, and
 * sends clicks on the time_out and login views to its onViewClicked. The constructor does every
 * lookup. unbind reverses it by nulling the fields and removing the two click listeners, and it
 * may run only once per binding.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentFour_ViewBinding implements Unbinder {
  private FragmentFour target;

  /**
   * Held so unbind can detach the click listeners from these two views.
   */
  private View timeOutView;
  private View loginView;

  public FragmentFour_ViewBinding(FragmentFour target, View source) {
    this.target = target;

    // Required lookups throw when the layout lacks the id or the view has another type; the
    // message names the field.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.time_out, "field 'timeOut' and method 'onViewClicked'");
    target.timeOut = Utils.castView(view, R.id.time_out, "field 'timeOut'", TextView.class);
    timeOutView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'freshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentFour target = this.target;
    // A second call finds target already null and throws, so each bind must be matched by exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.timeOut = null;
    target.login = null;
    target.progressBar = null;
    target.freshLayout = null;

    timeOutView.setOnClickListener(null);
    timeOutView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
