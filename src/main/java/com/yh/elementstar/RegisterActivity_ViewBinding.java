/*
 * Binds RegisterActivity's twenty view fields to its layout: text inputs, three plain dividers,
 * three point images, a spinner and its hint, and four clickable views. Clicks go to getCode(),
 * nextStep(), back() and login(). Each of those four views is kept in a private field, because
 * unbind() first nulls all the activity's fields and then detaches the listeners through the kept
 * views. A lookup that fails throws at once and leaves the later fields unset.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds every stage of the registration form and its four click handlers. image_next is the
 * "go to login" image, the view behind RegisterActivity's login().
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * tv_get_code, whose listener calls getCode().
   */
  private View view2131165456;

  /**
   * The view with id login, bound to the field mBtnNext; its listener calls nextStep(), not
   * login().
   */
  private View view2131165334;

  /**
   * image_close, whose listener calls back().
   */
  private View view2131165277;

  /**
   * image_next, whose listener calls login().
   */
  private View view2131165290;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Views of later stages are bound too, whatever their visibility, so every id must exist.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The phone and code inputs are plain EditTexts; only tv_get_code below gets a handler.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131165456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordAgin = Utils.findRequiredViewAsType(source, R.id.et_password_agin, "field 'mEtPasswordAgin'", EditText.class);
    // The id login is paired with nextStep() here; the listener, not the name of the id, decides
    // which method runs.
    view = Utils.findRequiredView(source, R.id.login, "field 'mBtnNext' and method 'nextStep'");
    target.mBtnNext = Utils.castView(view, R.id.login, "field 'mBtnNext'", Button.class);
    view2131165334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    // The back action uses image_close, not the image_back used on the other screens.
    view = Utils.findRequiredView(source, R.id.image_close, "field 'mImgClose' and method 'back'");
    target.mImgClose = Utils.castView(view, R.id.image_close, "field 'mImgClose'", ImageView.class);
    view2131165277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The dividers are plain Views with no handler.
    target.mPartLineOne = Utils.findRequiredView(source, R.id.part_line_one, "field 'mPartLineOne'");
    target.mPartLineThree = Utils.findRequiredView(source, R.id.part_line_three, "field 'mPartLineThree'");
    target.mPartLineTwo = Utils.findRequiredView(source, R.id.part_line_two, "field 'mPartLineTwo'");
    // Three point images, bound like the dividers with no handler.
    target.mImgPoint1 = Utils.findRequiredViewAsType(source, R.id.img_point1, "field 'mImgPoint1'", ImageView.class);
    target.mImgPoint2 = Utils.findRequiredViewAsType(source, R.id.img_point2, "field 'mImgPoint2'", ImageView.class);
    target.mImgPoint3 = Utils.findRequiredViewAsType(source, R.id.img_point3, "field 'mImgPoint3'", ImageView.class);
    target.mTvRuler = Utils.findRequiredViewAsType(source, R.id.tv_ruler, "field 'mTvRuler'", TextView.class);
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'mImgUser'", ImageView.class);
    // mKindSpinner must be a Spinner; this class sets no listener on it.
    target.mKindSpinner = Utils.findRequiredViewAsType(source, R.id.kind_spinner, "field 'mKindSpinner'", Spinner.class);
    target.mTvSpinnerHint = Utils.findRequiredViewAsType(source, R.id.spinner_hint, "field 'mTvSpinnerHint'", TextView.class);
    // Bound after the spinner; it is the fourth and last view with a listener.
    view = Utils.findRequiredView(source, R.id.image_next, "field 'mImgLogin' and method 'login'");
    target.mImgLogin = Utils.castView(view, R.id.image_next, "field 'mImgLogin'", ImageView.class);
    view2131165290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // mEtInviteCode is bound last, so any earlier failure leaves it null.
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() throws because target is cleared here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Twenty fields are cleared, one per assignment in the constructor, so each field added above
    // needs a line here too.
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mEtPasswordAgin = null;
    target.mBtnNext = null;
    target.mImgClose = null;
    target.mPartLineOne = null;
    target.mPartLineThree = null;
    target.mPartLineTwo = null;
    target.mImgPoint1 = null;
    target.mImgPoint2 = null;
    target.mImgPoint3 = null;
    target.mTvRuler = null;
    target.mImgUser = null;
    target.mKindSpinner = null;
    target.mTvSpinnerHint = null;
    target.mImgLogin = null;
    target.mEtInviteCode = null;

    // The listeners hold target. Detaching them releases the activity.
    view2131165456.setOnClickListener(null);
    // Each saved view is nulled right after its listener is removed, so the binding keeps none of
    // the layout.
    view2131165456 = null;
    view2131165334.setOnClickListener(null);
    view2131165334 = null;
    view2131165277.setOnClickListener(null);
    view2131165277 = null;
    view2131165290.setOnClickListener(null);
    view2131165290 = null;
  }
}
