/*
 * Ties ChangeRealNameActivity's name field, title, back image and confirm button to its layout,
 * and forwards taps to back() and confirm(). The constructor must run on the UI thread after the
 * layout is set. Each clickable view is both cast into an activity field and kept here so it can
 * be detached later. unbind() clears the four fields and removes both listeners.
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
 * Binds the real-name field, the title bar and the confirm button. unbind() may run only once.
 */
public class ChangeRealNameActivity_ViewBinding implements Unbinder {
  private ChangeRealNameActivity target;

  /**
   * The image_back view; its listener captures the activity.
   */
  private View view2131165276;

  /**
   * The btn_confirm view; its listener captures the activity too.
   */
  private View view2131165228;

  @UiThread
  public ChangeRealNameActivity_ViewBinding(ChangeRealNameActivity target) {
    // Views are looked up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRealNameActivity_ViewBinding(final ChangeRealNameActivity target, View source) {
    this.target = target;

    View view;
    // et_name must be an EditText, or findRequiredViewAsType throws with this field name in the
    // message.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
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
    // Reassigning view is fine, because the back image was already saved in view2131165276.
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
    ChangeRealNameActivity target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the activity's fields no longer point at views of the layout.
    target.mEtName = null;
    target.mTvTitle = null;
    target.mImgBack = null;
    target.mBtnConfirm = null;

    // Detaching the listeners drops their references to the target.
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165228.setOnClickListener(null);
    view2131165228 = null;
  }
}
