/*
 * Wires MineFriendListActivity's layout views into its fields and sends taps on the back image and
 * the right title to the activity's back and changeList methods. The constructor looks up each
 * view under a root, which is the window's decor view by default. unbind later clears those fields
 * and both click listeners, so it must follow binding and may run only once.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFriendListActivity_ViewBinding implements Unbinder {
  private MineFriendListActivity target;

  /**
   * Keeps the back image so unbind can remove its click listener; view2131165491 does the same for
   * the right title.
   */
  private View view2131165276;

  private View view2131165491;

  @UiThread
  public MineFriendListActivity_ViewBinding(MineFriendListActivity target) {
    // With only the activity given, ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFriendListActivity_ViewBinding(final MineFriendListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView fails with this description text when the id is missing, so a layout
    // without the view breaks at bind time rather than on later use.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    view2131165276 = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled, then calls back on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'changeList'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131165491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeList();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRecylerList = Utils.findRequiredViewAsType(source, R.id.recyle_friend_list, "field 'mRecylerList'", RecyclerView.class);
    target.mTvNoFriends = Utils.findRequiredViewAsType(source, R.id.tv_no_friends, "field 'mTvNoFriends'", TextView.class);
    target.mRecyleRequsetList = Utils.findRequiredViewAsType(source, R.id.recyle_requset_list, "field 'mRecyleRequsetList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFriendListActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mTvTime = null;
    target.mRecylerList = null;
    target.mTvNoFriends = null;
    target.mRecyleRequsetList = null;

    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165491.setOnClickListener(null);
    view2131165491 = null;
  }
}
