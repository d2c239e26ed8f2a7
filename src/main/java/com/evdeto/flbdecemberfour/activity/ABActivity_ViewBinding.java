/*
 * Looks up the activity's title, introduction, feedback and submit views in a source view and
 * stores them in its fields, and routes submit clicks through a debouncing listener to
 * onViewClicked. The one-argument constructor uses the window's decor view as the source. unbind
 * nulls the fields and detaches the listener, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class ABActivity_ViewBinding implements Unbinder {
  private ABActivity target;

  /**
   * Kept so unbind can remove the click listener from the submit view.
   */
  private View view2131231165;

  public ABActivity_ViewBinding(ABActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ABActivity_ViewBinding(final ABActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.subsmit, "field 'subsmit' and method 'onViewClicked'");
    target.subsmit = Utils.castView(view, R.id.subsmit, "field 'subsmit'", TextView.class);
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ABActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.introduce = null;
    target.feedback = null;
    target.subsmit = null;

    view2131231165.setOnClickListener(null);
    view2131231165 = null;
  }
}
