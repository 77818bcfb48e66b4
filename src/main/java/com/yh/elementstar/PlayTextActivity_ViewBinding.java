/*
 * Binds PlayTextActivity's back image and title text from its layout and forwards a tap on the
 * back image to the activity's back method. unbind reverses this once: it nulls both fields and
 * the stored listener view, and a second call throws IllegalStateException.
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

public class PlayTextActivity_ViewBinding implements Unbinder {
  private PlayTextActivity target;

  private View view2131165276;

  @UiThread
  public PlayTextActivity_ViewBinding(PlayTextActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayTextActivity_ViewBinding(final PlayTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    // Stored so unbind can detach the click listener, which holds a reference to target.
    view2131165276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;

    view2131165276.setOnClickListener(null);
    view2131165276 = null;
  }
}
