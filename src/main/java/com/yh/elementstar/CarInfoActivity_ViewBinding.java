/*
 * Ties CarInfoActivity's title bar, two car text fields and confirm button to its layout, and
 * routes the back image to back() and the confirm button to confirm(). The constructor sets every
 * field before it returns, so the activity can read mEtCarType and mEtCarNum once binding is done,
 * even though mEtCarType is bound last. unbind() clears those fields and detaches the two
 * listeners in one pass.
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
 * Binds the car type and number fields, the title bar and the confirm button. unbind() may run
 * only once.
 */
public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * Back image, stored so unbind() can detach its listener.
   */
  private View view2131165276;

  /**
   * Confirm button, stored for the same purpose.
   */
  private View view2131165228;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Views are looked up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if image_back is missing or, in castView, is not an ImageView; the strings name the
    // field in the message.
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
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131165228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter captured by the listener, not the field that
        // unbind() clears, so only removing the listener lets go of the activity.
        target.confirm();
      }
    });
    target.mEtCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'mEtCarType'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mEtCarNum = null;
    target.mBtnConfirm = null;
    target.mEtCarType = null;

    // Detaching the listeners drops their references to the target.
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165228.setOnClickListener(null);
    view2131165228 = null;
  }
}
