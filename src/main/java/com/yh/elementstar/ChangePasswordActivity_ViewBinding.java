/*
 * Binds ChangePasswordActivity's title, back image, phone field, old and new password fields and
 * confirm button, then routes taps on the back image and the button to back() and confirm(). Only
 * those two views get listeners. The three EditTexts are only assigned, so the activity can read
 * them later. unbind() nulls all six fields and removes both listeners through the views kept in
 * the two private fields.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the password form and its two click handlers. unbind() may run only once.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Back image, stored because unbind() must reach it after the activity's field is gone.
   */
  private View view2131165276;

  /**
   * Confirm button, stored for the same reason.
   */
  private View view2131165228;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Views are looked up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Bound before image_back; when several ids are absent, the order decides which missing one is
    // reported first.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    view2131165276 = view;
    // Debouncing keeps a double tap from calling back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Three required inputs; each must exist and be an EditText, or binding throws.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131165228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Six fields are cleared here, matching the six assigned in the constructor.
    target.mTvTitle = null;
    target.mImgBack = null;
    target.mEtPhoneNum = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mBtnConfirm = null;

    // Detaching the listeners drops their references to the target.
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165228.setOnClickListener(null);
    view2131165228 = null;
  }
}
