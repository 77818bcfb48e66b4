/*
 * Connects a LevelActivity to the views of its layout. The constructor looks up each view by id
 * under a root view and stores it in the matching activity field. It also wires click listeners
 * that forward to back, go or goComplete. The six clickable views are kept in this object's own
 * fields so that unbind, which may run only once, can detach their listeners. After unbind the
 * activity's view fields are null, so the activity must not touch them once unbinding has
 * happened.
 */
package com.yh.elementstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LevelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and a later unbind call detects
   * a repeat that way.
   */
  private LevelActivity target;

  /**
   * Clickable views are kept here as well as in the activity. unbind clears the activity's fields
   * first and still needs these references to remove the listeners.
   */
  private View viewBack;

  private View viewGo;

  private View viewRelaCompleteUserInfo;

  private View viewRelaCompleteAcnc;

  private View viewRelaAlipay;

  private View viewRelaJdpay;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set. Otherwise none of the ids below are found and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same reference serves the activity field, the listener and the copy kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
    viewBack = view;
    // Taps pass through ButterKnife's debouncing listener, which filters rapid repeat clicks
    // before doClick calls back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'go'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go();
      }
    });
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mImgUserInfo = Utils.findRequiredViewAsType(source, R.id.image_user_info, "field 'mImgUserInfo'", ImageView.class);
    target.mTvCompleteUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_complete_user_info, "field 'mTvCompleteUserInfo'", TextView.class);
    target.mTvHaveCheck = Utils.findRequiredViewAsType(source, R.id.tv_have_check, "field 'mTvHaveCheck'", TextView.class);
    target.mImgAcncInfo = Utils.findRequiredViewAsType(source, R.id.image_acnc_info, "field 'mImgAcncInfo'", ImageView.class);
    target.mTvCompleteAcncInfo = Utils.findRequiredViewAsType(source, R.id.tv_complete_acnc_info, "field 'mTvCompleteAcncInfo'", TextView.class);
    target.mTvHaveAcncCheck = Utils.findRequiredViewAsType(source, R.id.tv_have_acnc_check, "field 'mTvHaveAcncCheck'", TextView.class);
    target.mTvUserInfoLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_info_level, "field 'mTvUserInfoLevel'", TextView.class);
    target.mImgUserCkeck = Utils.findRequiredViewAsType(source, R.id.img_user_ckeck, "field 'mImgUserCkeck'", ImageView.class);
    target.mTvAcncLevel = Utils.findRequiredViewAsType(source, R.id.tv_acnc_level, "field 'mTvAcncLevel'", TextView.class);
    target.mImgAcncCheck = Utils.findRequiredViewAsType(source, R.id.img_acnc_check, "field 'mImgAcncCheck'", ImageView.class);
    // This container and the three below all call goComplete with the tapped view. goComplete has
    // to tell them apart by the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.rela_complete_user_info, "field 'mRelaCompleteUserInfo' and method 'goComplete'");
    target.mRelaCompleteUserInfo = Utils.castView(view, R.id.rela_complete_user_info, "field 'mRelaCompleteUserInfo'", RelativeLayout.class);
    viewRelaCompleteUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the user-info container.
        target.goComplete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_complete_acnc, "field 'mRelaCompleteAcnc' and method 'goComplete'");
    target.mRelaCompleteAcnc = Utils.castView(view, R.id.rela_complete_acnc, "field 'mRelaCompleteAcnc'", RelativeLayout.class);
    viewRelaCompleteAcnc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goComplete(p0);
      }
    });
    // These nine views get no click handler and are only assigned to the activity.
    target.imageEmailInfo = Utils.findRequiredViewAsType(source, R.id.image_email_info, "field 'imageEmailInfo'", ImageView.class);
    target.tvCompleteEmailInfo = Utils.findRequiredViewAsType(source, R.id.tv_complete_email_info, "field 'tvCompleteEmailInfo'", TextView.class);
    target.tvHaveEmailCheck = Utils.findRequiredViewAsType(source, R.id.tv_have_email_check, "field 'tvHaveEmailCheck'", TextView.class);
    target.imageJdInfo = Utils.findRequiredViewAsType(source, R.id.image_jd_info, "field 'imageJdInfo'", ImageView.class);
    target.tvCompleteJdInfo = Utils.findRequiredViewAsType(source, R.id.tv_complete_jd_info, "field 'tvCompleteJdInfo'", TextView.class);
    target.tvHaveJdCheck = Utils.findRequiredViewAsType(source, R.id.tv_have_jd_check, "field 'tvHaveJdCheck'", TextView.class);
    target.imageFaceInfo = Utils.findRequiredViewAsType(source, R.id.image_face_info, "field 'imageFaceInfo'", ImageView.class);
    target.tvCompleteFaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_complete_face_info, "field 'tvCompleteFaceInfo'", TextView.class);
    target.tvHaveFaceCheck = Utils.findRequiredViewAsType(source, R.id.tv_have_face_check, "field 'tvHaveFaceCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_alipay, "field 'mRelaAlipay' and method 'goComplete'");
    target.mRelaAlipay = Utils.castView(view, R.id.rela_alipay, "field 'mRelaAlipay'", RelativeLayout.class);
    viewRelaAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goComplete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_jdpay, "field 'mRelaJdpay' and method 'goComplete'");
    target.mRelaJdpay = Utils.castView(view, R.id.rela_jdpay, "field 'mRelaJdpay'", RelativeLayout.class);
    viewRelaJdpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goComplete(p0);
      }
    });
  }

  /**
   * Releases every view field and listener set up by the constructor. A second call throws,
   * because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the activity fields are cleared, so any later call hits the check above
    // instead of clearing an already cleared activity.
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mTvLevel = null;
    target.mToolbar = null;
    target.mTvGo = null;
    target.mTvOne = null;
    target.mImgUserInfo = null;
    target.mTvCompleteUserInfo = null;
    target.mTvHaveCheck = null;
    target.mImgAcncInfo = null;
    target.mTvCompleteAcncInfo = null;
    target.mTvHaveAcncCheck = null;
    target.mTvUserInfoLevel = null;
    target.mImgUserCkeck = null;
    target.mTvAcncLevel = null;
    target.mImgAcncCheck = null;
    target.mRelaCompleteUserInfo = null;
    target.mRelaCompleteAcnc = null;
    target.imageEmailInfo = null;
    target.tvCompleteEmailInfo = null;
    target.tvHaveEmailCheck = null;
    target.imageJdInfo = null;
    target.tvCompleteJdInfo = null;
    target.tvHaveJdCheck = null;
    target.imageFaceInfo = null;
    target.tvCompleteFaceInfo = null;
    target.tvHaveFaceCheck = null;
    target.mRelaAlipay = null;
    target.mRelaJdpay = null;

    // Each anonymous listener holds the activity. Removing the listeners keeps the views from
    // holding on to the activity, and nulling the fields drops this object's hold on the views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGo.setOnClickListener(null);
    viewGo = null;
    viewRelaCompleteUserInfo.setOnClickListener(null);
    viewRelaCompleteUserInfo = null;
    viewRelaCompleteAcnc.setOnClickListener(null);
    viewRelaCompleteAcnc = null;
    viewRelaAlipay.setOnClickListener(null);
    viewRelaAlipay = null;
    viewRelaJdpay.setOnClickListener(null);
    viewRelaJdpay = null;
  }
}
