/*
 * Connects ForgetPasswordActivity's reset form to its layout: phone, code and two password fields,
 * a RelativeLayout, the title and three clickable views. Taps reach back(), getCode() and
 * confirm() through debounced listeners, and each of those three views is saved in its own private
 * field. unbind() needs the saved views because it nulls the activity's nine fields before it
 * detaches the listeners. Binding must happen on the UI thread, once per instance.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the reset-password form. image_back goes to back(), tv_get_code to getCode() and
 * btn_confirm to confirm(). unbind() undoes both the fields and the listeners.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * image_back, kept so the listener for back() can be detached.
   */
  private View view2131165276;

  /**
   * tv_get_code, kept so the listener for getCode() can be detached.
   */
  private View view2131165456;

  /**
   * btn_confirm, kept so the listener for confirm() can be detached.
   */
  private View view2131165228;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view holds these ids only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    view2131165276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Phone and code inputs; both must be EditTexts in the layout.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131165456 = view;
    // Debounced, so a double tap asks for one code. The countdown in getCode() guards later taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // Both password inputs are looked up whatever their visibility, so et_password_agin must exist
    // in the layout used here.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordAgin = Utils.findRequiredViewAsType(source, R.id.et_password_agin, "field 'mEtPasswordAgin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131165228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // relaPasswordAgain must be a RelativeLayout; because it is bound last, it stays unset if any
    // earlier lookup throws.
    target.relaPasswordAgain = Utils.findRequiredViewAsType(source, R.id.rela_password_again, "field 'relaPasswordAgain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nine fields are cleared, one for each assignment in the constructor.
    target.mTvTitle = null;
    target.mImgBack = null;
    target.mEtPhoneNum = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mEtPasswordAgin = null;
    target.mBtnConfirm = null;
    target.relaPasswordAgain = null;

    // The listeners hold target. Detaching them releases the activity.
    view2131165276.setOnClickListener(null);
    // Nulling the saved view after detaching it keeps the binding from holding on to the layout.
    view2131165276 = null;
    view2131165456.setOnClickListener(null);
    view2131165456 = null;
    view2131165228.setOnClickListener(null);
    view2131165228 = null;
  }
}
