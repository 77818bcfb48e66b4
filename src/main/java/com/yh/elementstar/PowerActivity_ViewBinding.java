/*
 * Fills PowerActivity's five view fields from the layout and attaches a debouncing click listener
 * to the back image that calls back. The two-argument constructor does the lookups, and the
 * one-argument form passes the window's decor view as the root. unbind undoes the bindings and
 * must run once, after binding.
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

public class PowerActivity_ViewBinding implements Unbinder {
  private PowerActivity target;

  private View view2131165276;

  @UiThread
  public PowerActivity_ViewBinding(PowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerActivity_ViewBinding(final PowerActivity target, View source) {
    this.target = target;

    View view;
    // Only the back image is kept in view2131165276, because it is the one view with a listener to
    // remove later; mBtnGet is bound but gets no click handler here.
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
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.mTvAcncNum = Utils.findRequiredViewAsType(source, R.id.tv_acnc_num, "field 'mTvAcncNum'", TextView.class);
    target.mBtnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'mBtnGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mTvAcncNum = null;
    target.mBtnGet = null;

    view2131165276.setOnClickListener(null);
    view2131165276 = null;
  }
}
