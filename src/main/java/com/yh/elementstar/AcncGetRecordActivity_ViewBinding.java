/*
 * Binds AcncGetRecordActivity's image_back, title and recyle views from a root view and sends
 * clicks on the back image to back(). Only the back image gets a listener, so it is the only view
 * kept in a field for unbind to clear.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcncGetRecordActivity_ViewBinding implements Unbinder {
  private AcncGetRecordActivity target;

  private View view2131165276;

  @UiThread
  public AcncGetRecordActivity_ViewBinding(AcncGetRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcncGetRecordActivity_ViewBinding(final AcncGetRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    view2131165276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // findRequiredViewAsType both looks up and type-checks, and throws if the view is missing or
    // is not a RecyclerView.
    target.mRecyle = Utils.findRequiredViewAsType(source, R.id.recyle, "field 'mRecyle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcncGetRecordActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mRecyle = null;

    view2131165276.setOnClickListener(null);
    view2131165276 = null;
  }
}
