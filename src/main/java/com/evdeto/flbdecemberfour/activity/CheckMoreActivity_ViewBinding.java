/*
 * Looks up the four views of CheckMoreActivity by id, stores each in the matching field, and
 * clears those fields again in unbind. findRequiredViewAsType fails when a view is missing or is
 * of another type, and names the field in its message.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.view.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CheckMoreActivity_ViewBinding implements Unbinder {
  private CheckMoreActivity target;

  @UiThread
  public CheckMoreActivity_ViewBinding(CheckMoreActivity target) {
    // Without an explicit root, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckMoreActivity_ViewBinding(CheckMoreActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'title'", TitleView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.timeOut = Utils.findRequiredViewAsType(source, R.id.time_out, "field 'timeOut'", TextView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMoreActivity target = this.target;
    // unbind works only once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycle = null;
    target.timeOut = null;
    target.freshLayout = null;
  }
}
