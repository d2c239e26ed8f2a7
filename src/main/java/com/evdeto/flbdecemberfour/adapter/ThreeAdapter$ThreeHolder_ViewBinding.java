/*
 * Fills a news row holder's time, title and content text views from its item view, and clears them
 * on unbind. The item view must hold all three ids as TextViews, or the constructor throws.
 * Unbinding twice throws, because the target reference is cleared by the first call.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class ThreeAdapter$ThreeHolder_ViewBinding implements Unbinder {
  private ThreeAdapter.ThreeHolder target;

  @UiThread
  public ThreeAdapter$ThreeHolder_ViewBinding(ThreeAdapter.ThreeHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeAdapter.ThreeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.content = null;
  }
}
