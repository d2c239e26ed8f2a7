/*
 * Binds the two password fields of the change-password screen and attaches debouncing click
 * listeners on the sure button and the background view, both calling onViewClicked, which tells
 * them apart by view id. The sure and background views get no field in the activity; the binding
 * keeps them itself so unbind can detach their listeners. The one-argument constructor searches
 * the window's decor view.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131231166;

  private View view2131230819;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    // Held only so unbind can remove this listener.
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg, "method 'onViewClicked'");
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the views again.
    this.target = null;

    target.password = null;
    target.oldPassword = null;

    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
  }
}
