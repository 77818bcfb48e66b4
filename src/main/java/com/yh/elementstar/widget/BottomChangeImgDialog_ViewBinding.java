/*
 * Connects a BottomChangeImgDialog to its inflated layout. The constructor looks up the three
 * buttons and the divider, stores them in the target's fields and attaches debounced click
 * listeners that call the target's handler methods. The clickable views are kept so that unbind
 * can detach their listeners. unbind clears everything and may run only once.
 */
package com.yh.elementstar.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.elementstar.R;

public class BottomChangeImgDialog_ViewBinding implements Unbinder {
  private BottomChangeImgDialog target;

  /**
   * Each of the three stored views is a button that received a click listener; they are kept only
   * so unbind can remove those listeners.
   */
  private View view2131165223;

  private View view2131165230;

  private View view2131165225;

  @UiThread
  public BottomChangeImgDialog_ViewBinding(BottomChangeImgDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; castView then checks the view
    // is a Button before it is assigned.
    view = Utils.findRequiredView(source, R.id.btn_baidu, "field 'mBtnCamer' and method 'goBaiDuMap'");
    target.mBtnCamer = Utils.castView(view, R.id.btn_baidu, "field 'mBtnCamer'", Button.class);
    view2131165223 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one is
    // handled, so goBaiDuMap does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBaiDuMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gaode, "field 'mBtnPhote' and method 'goGaoDeMap'");
    target.mBtnPhote = Utils.castView(view, R.id.btn_gaode, "field 'mBtnPhote'", Button.class);
    view2131165230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGaoDeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancel' and method 'cancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancle, "field 'mBtnCancel'", Button.class);
    view2131165225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The divider gets no listener, so it is stored only in the target and not kept here.
    target.partLineBaidu = Utils.findRequiredView(source, R.id.baidu_part_line, "field 'partLineBaidu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomChangeImgDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of reaching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCamer = null;
    target.mBtnPhote = null;
    target.mBtnCancel = null;
    target.partLineBaidu = null;

    // Removing the listeners drops the anonymous classes' hold on the target.
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165230.setOnClickListener(null);
    view2131165230 = null;
    view2131165225.setOnClickListener(null);
    view2131165225 = null;
  }
}
