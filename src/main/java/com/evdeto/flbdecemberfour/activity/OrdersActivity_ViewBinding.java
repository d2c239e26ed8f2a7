/*
 * Connects OrdersActivity to its layout. The constructor looks up each bound view by id, stores it
 * in the matching activity field, and attaches a click listener to five views that forwards to
 * onViewClicked. Those five views are also kept in fields of their own so unbind can detach the
 * listeners later. unbind clears every field the constructor set and may run only once per
 * binding.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class OrdersActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are gone.
   */
  private OrdersActivity target;

  private View view2131230974;

  private View view2131230826;

  private View view2131230810;

  private View view2131231092;

  private View view2131230829;

  /**
   * Uses the window's decor view as the root, so lookups cover all the content set by
   * setContentView.
   */
  public OrdersActivity_ViewBinding(OrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the view or the view has another type. A
    // layout missing any of these ids therefore fails at bind time, not later through a null
    // field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.kind = Utils.findRequiredViewAsType(source, R.id.kind, "field 'kind'", TextView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.zd = Utils.findRequiredViewAsType(source, R.id.zd, "field 'zd'", TextView.class);
    target.zdf = Utils.findRequiredViewAsType(source, R.id.zdf, "field 'zdf'", TextView.class);
    target.inputNum = Utils.findRequiredViewAsType(source, R.id.input_num, "field 'inputNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view2131230974 = view;
    // The debouncing wrapper ignores a repeat click that arrives before the previous one has been
    // processed, so rapid double taps on these buttons are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_rise, "method 'onViewClicked'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_fall, "method 'onViewClicked'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrdersActivity target = this.target;
    // A second unbind call fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;
    target.kind = null;
    target.open = null;
    target.close = null;
    target.zd = null;
    target.zdf = null;
    target.inputNum = null;

    // Removing the listeners before dropping the references stops the views from calling back into
    // an activity whose bindings were cleared.
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
