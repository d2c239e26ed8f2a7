/*
 * Looks up the article screen's text view, progress bar, retry text and title view in a source
 * view and stores them in the activity's fields; the one-argument constructor searches the
 * window's decor view. No click listeners are set here, since the activity wires the retry text
 * itself. unbind nulls all four fields and throws IllegalStateException if called twice.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.view.TitleView;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    target.testTv = Utils.findRequiredViewAsType(source, R.id.test_tv, "field 'testTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.timeOut = Utils.findRequiredViewAsType(source, R.id.time_out, "field 'timeOut'", TextView.class);
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.c_title, "field 'cTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testTv = null;
    target.progressBar = null;
    target.timeOut = null;
    target.cTitle = null;
  }
}
