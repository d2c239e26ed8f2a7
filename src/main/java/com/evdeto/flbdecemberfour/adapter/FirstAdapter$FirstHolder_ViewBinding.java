/*
 * Attaches a FirstAdapter.FirstHolder to its inflated row: the constructor finds the image view
 * and the two text views by id and assigns them to headImg, title and introduce, and it throws if
 * any id is missing from the layout. unbind drops those references and the target, so the holder
 * no longer points at the views.
 */
package com.evdeto.flbdecemberfour.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class FirstAdapter$FirstHolder_ViewBinding implements Unbinder {
  private FirstAdapter.FirstHolder target;

  @UiThread
  public FirstAdapter$FirstHolder_ViewBinding(FirstAdapter.FirstHolder target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstAdapter.FirstHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.title = null;
    target.introduce = null;
  }
}
