/*
 * Looks up FragmentTwo's eight views in the source view and assigns them to its fields. Click
 * listeners on timeOut and login both call onViewClicked, which tells the two apart by view id.
 * unbind nulls all eight fields and detaches both listeners. Because it also nulls target, a
 * second call throws IllegalStateException.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentTwo_ViewBinding implements Unbinder {
  private FragmentTwo target;

  /**
   * Holds the timeOut view so its listener can be removed after target.timeOut is nulled.
   */
  private View view7f0801de;

  /**
   * Holds the login view for the same reason.
   */
  private View view7f080108;

  public FragmentTwo_ViewBinding(final FragmentTwo target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'freshLayout'", SmartRefreshLayout.class);
    // The plain lookup followed by castView keeps one reference that serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.time_out, "field 'timeOut' and method 'onViewClicked'");
    target.timeOut = Utils.castView(view, R.id.time_out, "field 'timeOut'", TextView.class);
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'ivAnimation'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentTwo target = this.target;
    // The guard makes a repeated unbind fail loudly instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.freshLayout = null;
    target.timeOut = null;
    target.login = null;
    target.progressBar = null;
    target.time = null;
    target.date = null;
    target.ivAnimation = null;

    // The listeners are detached through the stored views because the target's fields were already
    // cleared above.
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
