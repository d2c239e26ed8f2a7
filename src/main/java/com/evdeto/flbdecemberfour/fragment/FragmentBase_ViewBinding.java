/*
 * Binds FragmentBase's recycler, refresh layout, progress bar and time_out text from the inflated
 * fragment view. time_out also gets a debounced click listener that calls onViewClicked. unbind
 * nulls all four fields, detaches that listener, and throws IllegalStateException on a second
 * call. Only the two-argument constructor exists, because the fragment passes in the view it
 * inflated itself.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentBase_ViewBinding implements Unbinder {
  private FragmentBase target;

  private View timeOutClickView;

  @UiThread
  public FragmentBase_ViewBinding(final FragmentBase target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // time_out is both a field and a click target, so one lookup serves both, and its error
    // message names both.
    view = Utils.findRequiredView(source, R.id.time_out, "field 'timeOut' and method 'onViewClicked'");
    target.timeOut = Utils.castView(view, R.id.time_out, "field 'timeOut'", TextView.class);
    timeOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above instead of touching
    // cleared views.
    this.target = null;

    target.recycler = null;
    target.refresh = null;
    target.progressBar = null;
    target.timeOut = null;

    timeOutClickView.setOnClickListener(null);
    timeOutClickView = null;
  }
}
