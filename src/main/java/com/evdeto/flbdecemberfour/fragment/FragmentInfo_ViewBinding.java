/*
 * The constructor fills six view fields on the fragment, then gives every clickable row its own
 * debounced listener, all of them calling one handler that tells rows apart by the view passed in.
 * unbind reverses both steps. The binding must be built before unbind, and unbind may run only
 * once.
 */
package com.evdeto.flbdecemberfour.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds FragmentInfo's six fields and sends clicks on the mine-page rows to onViewClicked. The
 * numeric id 2131230943 of onViewClicked names no view of fragment_five, so nothing is bound to it.
 */
public class FragmentInfo_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the binding as cleared.
   */
  private FragmentInfo target;

  /**
   * Kept so that unbind can detach every listener the constructor attached.
   */
  private View[] clickViews;

  @UiThread
  public FragmentInfo_ViewBinding(final FragmentInfo target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or names a view of
    // another type, so a layout mismatch fails here at bind time rather than later as a null
    // field.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", RoundedImageView.class);
    target.newestIncome = Utils.findRequiredViewAsType(source, R.id.newest_income, "field 'newestIncome'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.remainingSum = Utils.findRequiredViewAsType(source, R.id.remaining_sum, "field 'remainingSum'", TextView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    // head_img and login are both fields and click targets, so these two views also get a
    // listener.
    int[] ids = {R.id.head_img, R.id.msg, R.id.login, R.id.record, R.id.conn_us, R.id.feedback, R.id.unsubscribe,
        R.id.about_us, R.id.changer_password, R.id.hold_a_position, R.id.clear, R.id.user_protocol, R.id.private_protocol};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops a second click that arrives before the first has been
      // handled, so a double tap does not open two screens.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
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
    FragmentInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any second unbind throw at the check above.
    this.target = null;

    target.headImg = null;
    target.newestIncome = null;
    target.income = null;
    target.remainingSum = null;
    target.nick = null;
    target.login = null;

    // Detaching the listeners keeps later clicks from reaching a fragment whose view fields are
    // now null.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
