/*
 * Binds a FourAdapter.FourHolder to its row: the constructor fills the six TextView fields by id
 * and hooks up the sell button so that a tap calls the holder's onViewClicked. The button view is
 * kept in view7f080197 so that unbind can remove its listener after it clears the text fields and
 * the target. The null-target check makes a second unbind throw.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class FourAdapter$FourHolder_ViewBinding implements Unbinder {
  private FourAdapter.FourHolder target;

  private View view7f080197;

  @UiThread
  public FourAdapter$FourHolder_ViewBinding(final FourAdapter.FourHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sell, "method 'onViewClicked'");
    view7f080197 = view;
    // The debouncing listener ignores further clicks until a runnable posted to the main thread
    // enables them again, which cuts down on repeated sell taps arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FourAdapter.FourHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.code = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.type = null;
    target.money = null;

    view7f080197.setOnClickListener(null);
    view7f080197 = null;
  }
}
