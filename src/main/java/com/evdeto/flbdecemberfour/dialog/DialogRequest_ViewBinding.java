/*
 * Binds DialogRequest's title and submit TextViews by id from the dialog window's view tree. It
 * attaches a debounced listener to the cancel view that calls onViewClicked with no arguments. The
 * cancel view is held only in cancelClickView, so unbind nulls the two fields, detaches that
 * listener, and throws IllegalStateException on a second call.
 */
package com.evdeto.flbdecemberfour.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class DialogRequest_ViewBinding implements Unbinder {
  private DialogRequest target;

  private View cancelClickView;

  @UiThread
  public DialogRequest_ViewBinding(DialogRequest target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogRequest_ViewBinding(final DialogRequest target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // Cancel has no field on the dialog, so the lookup message names only the method.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelClickView = view;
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
    DialogRequest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.submit = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
