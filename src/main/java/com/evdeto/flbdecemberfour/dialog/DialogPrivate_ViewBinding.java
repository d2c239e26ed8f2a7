/*
 * Fills DialogPrivate's four TextView fields by id from the dialog window's view tree. If an id is
 * missing or has the wrong type, it throws an exception that names the field. No click listeners
 * are set, so unbind only nulls the fields, and calling it twice throws IllegalStateException.
 */
package com.evdeto.flbdecemberfour.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class DialogPrivate_ViewBinding implements Unbinder {
  private DialogPrivate target;

  @UiThread
  public DialogPrivate_ViewBinding(DialogPrivate target) {
    // Looks in the decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogPrivate_ViewBinding(DialogPrivate target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", TextView.class);
    target.unagree = Utils.findRequiredViewAsType(source, R.id.unagree, "field 'unagree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPrivate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.agree = null;
    target.unagree = null;
  }
}
