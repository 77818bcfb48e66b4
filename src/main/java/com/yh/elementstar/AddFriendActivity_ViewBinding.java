/*
 * Wires AddFriendActivity's five view fields to its layout, and sends taps on the back image to
 * back() and taps on tv_accept to accept(). The constructor fills the fields and keeps each
 * clicked view in its own private field. unbind() then clears the activity's fields and detaches
 * both listeners through those kept views, so binding must come before any unbind.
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
 * Binds the user's image and name, the title bar and the add button. unbind() may run only once.
 */
public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * Back image, kept so unbind() can remove its listener.
   */
  private View view2131165276;

  /**
   * The tv_accept view, kept for the same reason.
   */
  private View view2131165442;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Views are looked up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method in that error.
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
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'mImgUser'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // One view serves both as the mTvAccept field and as the trigger for accept().
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'mTvAccept' and method 'accept'");
    target.mTvAccept = Utils.castView(view, R.id.tv_accept, "field 'mTvAccept'", TextView.class);
    view2131165442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accept();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any of its code that runs later must not
    // touch them.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mImgUser = null;
    target.mTvName = null;
    target.mTvAccept = null;

    // Detaching the listeners drops their references to the target.
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165442.setOnClickListener(null);
    view2131165442 = null;
  }
}
