/*
 * Connects RegisterActivity to its layout. Each bound view is looked up by id and stored in its
 * activity field, and four views get a click listener that forwards to onViewClicked. The get_code
 * view is both a field and a click target, so it is looked up once and then cast. unbind reverses
 * all of this and may run only once.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners set on them.
   */
  private View view2131230810;

  private View view2131230984;

  private View view2131231087;

  private View view2131230930;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", EditText.class);
    // One lookup serves both uses of get_code. castView checks that the view is a TextView before
    // it is stored in getCode, and the same view then gets the click listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    view2131230930 = view;
    // The debouncing wrapper filters a repeat tap that comes before the previous click has been
    // processed, so a fast double tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordAffirm = Utils.findRequiredViewAsType(source, R.id.password_affirm, "field 'passwordAffirm'", EditText.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", EditText.class);
    target.visitCode = Utils.findRequiredViewAsType(source, R.id.visit_code, "field 'visitCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;
    target.qrCode = null;
    target.getCode = null;
    target.passwordAffirm = null;
    target.nick = null;
    target.visitCode = null;

    // Listeners are detached before the references are dropped so the views no longer call into
    // the activity.
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
  }
}
