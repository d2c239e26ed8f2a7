/*
 * Fills MyWebview's title and webView fields from the layout and clears them on unbind. Each
 * lookup throws if its id is missing or its view is of another type, so a layout mismatch fails at
 * bind time and not later as a null. Calling unbind twice throws.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.view.TitleView;

public class MyWebview_ViewBinding implements Unbinder {
  private MyWebview target;

  @UiThread
  public MyWebview_ViewBinding(MyWebview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebview_ViewBinding(MyWebview target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'title'", TitleView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
  }
}
