/*
 * Attaches a FlashAdapter.FlashHolder to its row view by looking up the time, title and content
 * TextViews by id and storing them on the holder; a missing id makes the constructor throw. unbind
 * nulls the three fields and the stored target, and a second call throws IllegalStateException.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class FlashAdapter$FlashHolder_ViewBinding implements Unbinder {
  private FlashAdapter.FlashHolder target;

  @UiThread
  public FlashAdapter$FlashHolder_ViewBinding(FlashAdapter.FlashHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashAdapter.FlashHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.content = null;
  }
}
