/*
 * Wires the views of the change-info screen into ChangeInfoActivity's fields and routes their
 * clicks to its methods, then undoes all of it in unbind. The constructor finds each required view
 * by id under a root view, casts it to the field's type and stores it on the target. The back
 * image calls back(), while six rows all call changeInfo with the clicked view, so that one method
 * must tell the rows apart by that view. Views that got a listener are also kept here so unbind
 * can detach them after clearing the target's fields.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ChangeInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other view
   * fields below.
   */
  private View viewImageBack;

  private View viewRelaChangeImg;

  private View viewRelaName;

  private View viewRelaRealName;

  private View viewRelaRealIdentify;

  private View viewRelaCar;

  private View viewRelaIdentidyPhoto;

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description text is what findRequiredView reports when the id is missing, naming both
    // the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    viewImageBack = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has run
    // again, so a quick double tap reaches back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here,
    // because unbind only needs to null the target's field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_change_img, "field 'mRelaChangeImg' and method 'changeInfo'");
    target.mRelaChangeImg = Utils.castView(view, R.id.rela_change_img, "field 'mRelaChangeImg'", RelativeLayout.class);
    viewRelaChangeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeInfo(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_name, "field 'mRelaName' and method 'changeInfo'");
    target.mRelaName = Utils.castView(view, R.id.rela_name, "field 'mRelaName'", RelativeLayout.class);
    viewRelaName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeInfo(p0);
      }
    });
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mImgUser'", ImageView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_real_name, "field 'mRelaRealName' and method 'changeInfo'");
    target.mRelaRealName = Utils.castView(view, R.id.rela_real_name, "field 'mRelaRealName'", RelativeLayout.class);
    viewRelaRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeInfo(p0);
      }
    });
    target.mTvRealIdentify = Utils.findRequiredViewAsType(source, R.id.tv_real_identify, "field 'mTvRealIdentify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_real_identify, "field 'mRelaRealIdentify' and method 'changeInfo'");
    target.mRelaRealIdentify = Utils.castView(view, R.id.rela_real_identify, "field 'mRelaRealIdentify'", RelativeLayout.class);
    viewRelaRealIdentify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeInfo(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvRealCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_real_car_info, "field 'mTvRealCarInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_car, "field 'mRelaCar' and method 'changeInfo'");
    target.mRelaCar = Utils.castView(view, R.id.rela_car, "field 'mRelaCar'", RelativeLayout.class);
    viewRelaCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeInfo(p0);
      }
    });
    target.mTvIdentifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_identify_status, "field 'mTvIdentifyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_identidy_photo, "field 'mRelaIdentidyPhoto' and method 'changeInfo'");
    target.mRelaIdentidyPhoto = Utils.castView(view, R.id.rela_identidy_photo, "field 'mRelaIdentidyPhoto'", RelativeLayout.class);
    viewRelaIdentidyPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so a second call finds null and
    // throws instead of clearing again.
    ChangeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so the view tree is not held
    // after unbinding.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mRelaChangeImg = null;
    target.mTvName = null;
    target.mRelaName = null;
    target.mImgUser = null;
    target.mTvRealName = null;
    target.mRelaRealName = null;
    target.mTvRealIdentify = null;
    target.mRelaRealIdentify = null;
    target.mTvPhone = null;
    target.mTvRealCarInfo = null;
    target.mRelaCar = null;
    target.mTvIdentifyStatus = null;
    target.mRelaIdentidyPhoto = null;

    // Each listener captured the final target from the constructor, so removing them keeps the
    // views from holding on to the activity.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewRelaChangeImg.setOnClickListener(null);
    viewRelaChangeImg = null;
    viewRelaName.setOnClickListener(null);
    viewRelaName = null;
    viewRelaRealName.setOnClickListener(null);
    viewRelaRealName = null;
    viewRelaRealIdentify.setOnClickListener(null);
    viewRelaRealIdentify = null;
    viewRelaCar.setOnClickListener(null);
    viewRelaCar = null;
    viewRelaIdentidyPhoto.setOnClickListener(null);
    viewRelaIdentidyPhoto = null;
  }
}
