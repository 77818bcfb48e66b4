/*
 * Connects AccountSettingActivity's annotated fields to views under a given root and routes the
 * clicks of four views to back, complete, exit and method. The constructor finds each view by id
 * and casts it. Each clickable view is also stored in a field so unbind can later clear its
 * listener. unbind nulls the activity's fields and detaches the listeners, and it may run only
 * once per instance.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AccountSettingActivity target;

  /**
   * These four fields keep the back image, the about_us row, the exit button and the play_method
   * row, in that order, so unbind can remove their listeners without another lookup.
   */
  private View view2131165276;

  private View view2131165190;

  private View view2131165229;

  private View view2131165350;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content; findRequiredView throws when one is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    view2131165276 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced, so a fast double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mAccountAndSafe = Utils.findRequiredViewAsType(source, R.id.account_and_safe, "field 'mAccountAndSafe'", RelativeLayout.class);
    target.mSecret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'mSecret'", RelativeLayout.class);
    target.mPower = Utils.findRequiredViewAsType(source, R.id.power, "field 'mPower'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'complete'");
    target.mAboutUs = Utils.castView(view, R.id.about_us, "field 'mAboutUs'", RelativeLayout.class);
    view2131165190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'exit'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131165229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.play_method, "field 'mPlayMethod' and method 'method'");
    target.mPlayMethod = Utils.castView(view, R.id.play_method, "field 'mPlayMethod'", RelativeLayout.class);
    view2131165350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.method();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // Guards against a repeat call: target is cleared right after this check, so a second unbind
    // sees null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mAccountAndSafe = null;
    target.mSecret = null;
    target.mPower = null;
    target.mAboutUs = null;
    target.mBtnExit = null;
    target.mToolbar = null;
    target.mPlayMethod = null;

    // The anonymous listeners capture the activity, so removing them from the views stops the
    // views from keeping it referenced.
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165190.setOnClickListener(null);
    view2131165190 = null;
    view2131165229.setOnClickListener(null);
    view2131165229 = null;
    view2131165350.setOnClickListener(null);
    view2131165350 = null;
  }
}
