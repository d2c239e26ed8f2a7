/*
 * The constructor looks up three fields and seven click targets, and throws if any id is missing
 * from the layout. Every target's debounced listener forwards to one onViewClicked. unbind nulls
 * the fields, detaches the listeners, and throws if called twice.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

/**
 * Binds FragmentOne's fields and sends clicks on its login label, failure text, four entries and
 * "more" to onViewClicked.
 */
public class FragmentOne_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is caught.
   */
  private FragmentOne target;

  private View[] clickViews;

  public FragmentOne_ViewBinding(final FragmentOne target, View source) {
    this.target = target;

    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.timeOut = Utils.findRequiredViewAsType(source, R.id.time_out, "field 'timeOut'", TextView.class);
    // login and time_out are both fields and click targets, so they get listeners too.
    int[] ids = {R.id.login, R.id.time_out, R.id.entry_one, R.id.entry_two, R.id.entry_three, R.id.entry_four, R.id.more};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // Debouncing drops a click that arrives before the previous one is handled, so one double
      // tap starts one screen, not two.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    FragmentOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.recycle = null;
    target.timeOut = null;

    // Once the fields are null, the detached listeners can no longer call onViewClicked on them.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
