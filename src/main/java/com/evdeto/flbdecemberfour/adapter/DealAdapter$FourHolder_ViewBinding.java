/*
 * Connects a DealAdapter.FourHolder to its row view: the constructor looks up the two required
 * TextViews by id and stores them in the holder's left and right fields. unbind clears both fields
 * and the stored target.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class DealAdapter$FourHolder_ViewBinding implements Unbinder {
  private DealAdapter.FourHolder target;

  @UiThread
  public DealAdapter$FourHolder_ViewBinding(DealAdapter.FourHolder target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealAdapter.FourHolder target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.right = null;
  }
}
