/*
 * Wires DialogGender's two radio buttons from the dialog window's view tree. Each view is looked
 * up by id, cast into the dialog's field and given a debounced click listener. That listener
 * passes the clicked view to onViewClicked, which switches on its id. unbind reverses this once by
 * nulling the fields and listeners, and a second call throws IllegalStateException.
 */
package com.evdeto.flbdecemberfour.dialog;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class DialogGender_ViewBinding implements Unbinder {
  private DialogGender target;

  private View cancelClickView;
  private View submitClickView;

  @UiThread
  public DialogGender_ViewBinding(DialogGender target) {
    // Searches the dialog's whole decor view, so the dialog's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogGender_ViewBinding(final DialogGender target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", RadioButton.class);
    // Kept here so unbind can still detach the listener after the dialog's field has been nulled.
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", RadioButton.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGender target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.cancel = null;
    target.submit = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
