/*
 * Connects a RestPasswordTwoActivity to its layout. The constructor looks up each required view in
 * the source tree and stores it in the activity's fields. It wires the back image to back() and
 * the confirm button to confirm() through debouncing click listeners. unbind() reverses this by
 * nulling the fields and removing both listeners, using the two clicked views it kept in its own
 * fields.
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
 * Binds the two password fields, the title bar and the confirm button. unbind() may run only once.
 */
public class RestPasswordTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeat call is detected.
   */
  private RestPasswordTwoActivity target;

  /**
   * Holds the back image so unbind() can still remove its listener after the activity's own field
   * has been nulled.
   */
  private View view2131165276;

  /**
   * Holds the confirm button for the same reason.
   */
  private View view2131165228;

  @UiThread
  public RestPasswordTwoActivity_ViewBinding(RestPasswordTwoActivity target) {
    // Views are looked up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestPasswordTwoActivity_ViewBinding(final RestPasswordTwoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // Fetched as a plain View first because this one view both fills a field and receives a click
    // listener; the description names both uses for the failure raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    view2131165276 = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131165228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // Each lookup here throws at construction if its id is not in the layout, so a layout change
    // that drops a password field shows up as soon as the screen binds.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordAgin = Utils.findRequiredViewAsType(source, R.id.et_password_agin, "field 'mEtPasswordAgin'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestPasswordTwoActivity target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above rejects any later call even though
    // this one goes on to finish.
    this.target = null;

    target.mTvTitle = null;
    target.mImgBack = null;
    target.mBtnConfirm = null;
    target.mEtPassword = null;
    target.mEtPasswordAgin = null;

    // Detaching the listeners drops their references to the target.
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165228.setOnClickListener(null);
    view2131165228 = null;
  }
}
