/*
 * Connects a TitleView to views found under a source view. It assigns the title and right fields
 * and puts click listeners on right and iv_back that both call onViewClicked. The target and both
 * clickable views are kept so that unbind can detach the listeners and clear the fields, and
 * unbind may only succeed once.
 */
package com.evdeto.flbdecemberfour.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class TitleView_ViewBinding implements Unbinder {
  private TitleView target;

  private View view2131231092;

  private View view2131230965;

  public TitleView_ViewBinding(TitleView target) {
    // The single-argument form uses the target itself as the lookup root, which works because
    // TitleView inflates its layout into itself.
    this(target, target);
  }

  public TitleView_ViewBinding(final TitleView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right is both a field and a click source, so it is looked up once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view2131231092 = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_back gets no field, only the click listener, and is kept in view2131230965 so it can be
    // detached later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TitleView target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;

    // Removing the listeners drops their captured reference to the target view.
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
  }
}
