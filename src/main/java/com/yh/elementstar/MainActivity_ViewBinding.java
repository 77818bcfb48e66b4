/*
 * Assigns MainActivity's six view fields from its layout and clears them again in unbind(). No
 * listeners are attached, so this class stores only the activity reference. unbind() drops that
 * reference first, so the binding no longer holds the activity.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's frame, background image and the bottom tab buttons. The tabs are
 * switched through the RadioGroup's own listener, so no click handlers are set here.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings are gone.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Views are looked up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Every id is required; a missing one or a wrong type throws before the later fields are set.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mRbHome'", RadioButton.class);
    target.mRbMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mRbMenu'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mRbMine'", RadioButton.class);
    // The RadioGroup is bound separately from its buttons, and the activity reaches each button
    // directly through its own field.
    target.mRdGroup = Utils.findRequiredViewAsType(source, R.id.bottom_rg, "field 'mRdGroup'", RadioGroup.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields become null, so the activity must not touch them after this.
    target.mFrame = null;
    target.mRbHome = null;
    target.mRbMenu = null;
    target.mRbMine = null;
    target.mRdGroup = null;
    target.mImageBg = null;
  }
}
