/*
 * Binds HomeFragment's tag_cloud view to mTagCloud, throwing if the layout lacks it or it is not a
 * TagCloudView. unbind() clears the field again, and a second unbind() throws
 * IllegalStateException.
 */
package com.yh.elementstar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.elementstar.R;
import com.yh.elementstar.tagcloudlib.view.TagCloudView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTagCloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'mTagCloud'", TagCloudView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so any later unbind() fails the null check above.
    this.target = null;

    target.mTagCloud = null;
  }
}
