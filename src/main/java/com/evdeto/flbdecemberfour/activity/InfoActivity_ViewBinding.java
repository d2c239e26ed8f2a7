/*
 * ButterKnife view binding for InfoActivity: the constructor looks up each required view under
 * source, stores the five typed views in the activity's fields, and sends clicks from a_save,
 * s_head, s_put_sex and s_sex to onViewClicked. It keeps the four clickable views only so unbind
 * can remove their listeners and null every field it set.
 */
package com.evdeto.flbdecemberfour.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.flbdecemberfour.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View aSaveView;
  private View sHeadView;
  private View sPutSexView;
  private View sSexView;

  /**
   * With no root given, the window's decor view is used, so lookups search the whole content
   * layout.
   */
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, when the id is absent;
    // castView throws when the view has another type.
    view = Utils.findRequiredView(source, R.id.a_save, "field 'aSave' and method 'onViewClicked'");
    target.aSave = Utils.castView(view, R.id.a_save, "field 'aSave'", TextView.class);
    aSaveView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_head, "field 'sHead' and method 'onViewClicked'");
    target.sHead = Utils.castView(view, R.id.s_head, "field 'sHead'", RoundedImageView.class);
    sHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lPutNick = Utils.findRequiredViewAsType(source, R.id.l_put_nick, "field 'lPutNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.s_put_sex, "field 'sPutSex' and method 'onViewClicked'");
    target.sPutSex = Utils.castView(view, R.id.s_put_sex, "field 'sPutSex'", TextView.class);
    sPutSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lPutIntroduce = Utils.findRequiredViewAsType(source, R.id.l_put_introduce, "field 'lPutIntroduce'", EditText.class);
    // s_sex has no field in the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.s_sex, "method 'onViewClicked'");
    sSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aSave = null;
    target.sHead = null;
    target.lPutNick = null;
    target.sPutSex = null;
    target.lPutIntroduce = null;

    aSaveView.setOnClickListener(null);
    aSaveView = null;
    sHeadView.setOnClickListener(null);
    sHeadView = null;
    sPutSexView.setOnClickListener(null);
    sPutSexView = null;
    sSexView.setOnClickListener(null);
    sSexView = null;
  }
}
