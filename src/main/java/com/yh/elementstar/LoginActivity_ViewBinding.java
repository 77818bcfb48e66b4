/*
 * Attaches a LoginActivity to its login layout. The constructor finds each view by id and assigns
 * it to the activity's field. For six of these views it also installs a click listener that calls
 * the activity's matching method. Those six views are kept in fields here so that unbind can
 * detach their listeners after clearing the activity's fields. unbind may run only once per
 * binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This field and the five below are stored only so unbind can remove the listeners.
   */
  private View viewClose;

  private View viewNext;

  private View viewLogin;

  private View viewGetCode;

  private View viewRuler;

  private View viewForgetPassword;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_close, "field 'mImgClose' and method 'back'");
    target.mImgClose = Utils.castView(view, R.id.image_close, "field 'mImgClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The four views with no click method, this one and three below, are found and typed in one
    // step.
    target.mImgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'mImgTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_next, "field 'mImgNext' and method 'register'");
    target.mImgNext = Utils.castView(view, R.id.image_next, "field 'mImgNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    // The debouncing listener filters rapid repeat taps before login is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'mImgUser'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvCode' and method 'getCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvCode'", TextView.class);
    viewGetCode = view;
    // Taps here reach getCode, which itself ignores them while its countdown runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruler, "field 'mTvRuler' and method 'goRuler'");
    target.mTvRuler = Utils.castView(view, R.id.tv_ruler, "field 'mTvRuler'", TextView.class);
    viewRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRuler();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'forgetPassword'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgClose = null;
    target.mImgTitle = null;
    target.mImgNext = null;
    target.mBtnLogin = null;
    target.mImgUser = null;
    target.mEtCode = null;
    target.mEtPhone = null;
    target.mTvCode = null;
    target.mTvRuler = null;
    target.mTvForgetPassword = null;

    // Detaching the listeners releases the references the anonymous listeners hold to the
    // activity. The view fields are then nulled so this object no longer holds the views.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewRuler.setOnClickListener(null);
    viewRuler = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
