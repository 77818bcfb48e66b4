/*
 * Fills QrCodeActivity's back image, title and the two images img_menu and imag_link from its
 * layout, and sends taps on the back image to back(). Only that one view is stored here, since it
 * is the only one with a listener to remove. unbind() clears the four fields and detaches that
 * listener.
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

/**
 * Binds the title bar and the two images, with back() as the only click handler.
 */
public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  /**
   * image_back, stored so unbind() can reach its listener.
   */
  private View view2131165276;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // Views are looked up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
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
    // Both images are required ImageViews; the ids img_menu and imag_link are spelled differently,
    // and each must match the layout exactly as written.
    target.mImgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'mImgMenu'", ImageView.class);
    target.mImgLink = Utils.findRequiredViewAsType(source, R.id.imag_link, "field 'mImgLink'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's four fields are null.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mImgMenu = null;
    target.mImgLink = null;

    // Detaching the listeners drops their references to the target.
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
  }
}
