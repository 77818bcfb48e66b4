/*
 * Binds AcncNumActivity's eight annotated views from a root and wires three of them to click
 * handlers: the back image to back(), the right title to goRecord() and the complete-info text to
 * goComplete(). Those three views are kept in fields so unbind can remove their listeners. The
 * other views are only assigned to the activity. unbind clears everything and can run only once.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcncNumActivity_ViewBinding implements Unbinder {
  private AcncNumActivity target;

  /**
   * Back image, right title and complete-info text, in that order; unbind needs each of them to
   * detach its listener.
   */
  private View view2131165276;

  private View view2131165491;

  private View view2131165457;

  @UiThread
  public AcncNumActivity_ViewBinding(AcncNumActivity target) {
    // The decor view is the lookup root, so every bound id must exist in this activity's window or
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcncNumActivity_ViewBinding(final AcncNumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    view2131165276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'goRecord'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131165491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecord();
      }
    });
    target.mTvAcncNum = Utils.findRequiredViewAsType(source, R.id.tv_acnc_num, "field 'mTvAcncNum'", TextView.class);
    // mBtnGet is only looked up and type-checked; no click listener is attached to it here.
    target.mBtnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'mBtnGet'", TextView.class);
    target.mTvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'mTvLink'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_complete, "field 'mTvGoComplete' and method 'goComplete'");
    target.mTvGoComplete = Utils.castView(view, R.id.tv_go_complete, "field 'mTvGoComplete'", TextView.class);
    view2131165457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcncNumActivity target = this.target;
    // target is set to null just after this check, so a second unbind throws rather than nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mTvAcncNum = null;
    target.mBtnGet = null;
    target.mTvLink = null;
    target.mTvTips = null;
    target.mTvGoComplete = null;

    // The anonymous listeners capture the activity, so leaving them on the views would keep it
    // referenced after unbinding.
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165491.setOnClickListener(null);
    view2131165491 = null;
    view2131165457.setOnClickListener(null);
    view2131165457 = null;
  }
}
