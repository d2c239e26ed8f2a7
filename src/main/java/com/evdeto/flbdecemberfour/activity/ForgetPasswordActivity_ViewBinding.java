/*
 * Fills the three EditText fields of ForgetPasswordActivity and gives the confirm, get-code and
 * background views click listeners that all call onViewClicked with the clicked view. The clicked
 * views are kept in fields so that unbind can remove their listeners as well as clear the
 * activity's fields.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Holds the view found for R.id.sure; the two fields below hold R.id.get_code and R.id.bg in the
   * same way.
   */
  private View view7f0801be;

  private View view7f0800d2;

  private View view7f080063;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.rPhone = Utils.findRequiredViewAsType(source, R.id.r_phone, "field 'rPhone'", EditText.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", EditText.class);
    target.rPassword = Utils.findRequiredViewAsType(source, R.id.r_password, "field 'rPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f0801be = view;
    // The debouncing listener passes each accepted click to doClick, which forwards the view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "method 'onViewClicked'");
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg, "method 'onViewClicked'");
    view7f080063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rPhone = null;
    target.qrCode = null;
    target.rPassword = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
    view7f080063.setOnClickListener(null);
    view7f080063 = null;
  }
}
