/*
 * Fills a quote cell holder's name, close and zdf text views from its item view, and clears them
 * on unbind. The item view must hold all three ids as TextViews, or the constructor throws.
 * Unbinding twice throws, because the target reference is cleared the first time.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class Futures2Adapter$FuturesHolder_ViewBinding implements Unbinder {
  private Futures2Adapter.FuturesHolder target;

  @UiThread
  public Futures2Adapter$FuturesHolder_ViewBinding(Futures2Adapter.FuturesHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.zdf = Utils.findRequiredViewAsType(source, R.id.zdf, "field 'zdf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Futures2Adapter.FuturesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.close = null;
    target.zdf = null;
  }
}
