/*
 * Connects AcncWebViewActivity's back image, title and WebView fields to the views in its layout,
 * and routes taps on the back image to back(). The constructor runs once during binding and keeps
 * the clicked view, so that unbind() can later clear the three fields and detach the listener.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcncWebViewActivity_ViewBinding implements Unbinder {
  private AcncWebViewActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on it.
   */
  private View view2131165276;

  @UiThread
  public AcncWebViewActivity_ViewBinding(AcncWebViewActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcncWebViewActivity_ViewBinding(final AcncWebViewActivity target, View source) {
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
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcncWebViewActivity target = this.target;
    // The first call cleared target, so a second call stops here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    view2131165276.setOnClickListener(null);
    view2131165276 = null;
  }
}
