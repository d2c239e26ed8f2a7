/*
 * Binds the activity's five bottom radio views to its onViewClicked callback and removes that
 * binding on unbind. The two-argument constructor looks up each id under the given root. It fails
 * at once if one is missing, and it keeps the found views so that unbind can detach their
 * listeners. unbind may run only once.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

/**
 * Sends clicks on the five bottom radios to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View[] radios;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    int[] ids = {R.id.radio_one, R.id.radio_two, R.id.radio_three, R.id.radio_four, R.id.radio_five};
    radios = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findRequiredView throws if the id is not in the layout, and the description string names
      // the method in that error.
      radios[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops a click that comes right after another, so a quick double
      // tap reaches onViewClicked once.
      radios[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View radio : radios) {
      radio.setOnClickListener(null);
    }
    radios = null;
  }
}
