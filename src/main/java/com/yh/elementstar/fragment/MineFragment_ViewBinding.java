/*
 * Implements ButterKnife's Unbinder for MineFragment: the constructor looks up every view in
 * source, stores each one into the fragment's fields and attaches debounced click listeners, and
 * unbind() reverses all of it. Each clickable view is also kept in a numbered field of this class,
 * because unbind() needs the view itself to remove its listener. The listeners call through the
 * constructor's target parameter, not this.target, so clearing this.target alone would not stop
 * them. Construction happens on the UI thread once the layout exists, and unbind() may run only
 * once.
 */
package com.yh.elementstar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.elementstar.R;

/**
 * Binds MineFragment's views. The avatar and the arrow go to more(), each menu icon and its label
 * go to onClick(View), and tv_go_webview goes to goWebView().
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is what marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * Holds the image_user view so unbind() can remove its listener.
   */
  private View view2131165294;

  /**
   * Holds the img_icon view.
   */
  private View view2131165303;

  /**
   * Holds the tv_img_icon view.
   */
  private View view2131165463;

  /**
   * Holds the img_engine view.
   */
  private View view2131165301;

  /**
   * Holds the tv_img_engine view.
   */
  private View view2131165461;

  /**
   * Holds the img_level view.
   */
  private View view2131165304;

  /**
   * Holds the tv_img_level view.
   */
  private View view2131165464;

  /**
   * Holds the img_friend view.
   */
  private View view2131165302;

  /**
   * Holds the tv_img_friend view.
   */
  private View view2131165462;

  /**
   * Holds the img_setting view.
   */
  private View view2131165313;

  /**
   * Holds the tv_img_setting view.
   */
  private View view2131165465;

  /**
   * Holds the image_more view.
   */
  private View view2131165287;

  /**
   * Holds the img_qrcode view.
   */
  private View view2131165308;

  /**
   * Holds the tv_qrcode view.
   */
  private View view2131165489;

  /**
   * Holds the tv_go_webview view.
   */
  private View view2131165458;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view while its fragment field, numbered
    // field and listener are set.
    View view;
    // Every view here is required. A layout missing any of these ids throws at bind time, and the
    // message names the field.
    view = Utils.findRequiredView(source, R.id.image_user, "field 'mImgUser' and method 'more'");
    // castView throws if image_user is not an ImageView. The text names mImgUser, so the failure
    // points at the field.
    target.mImgUser = Utils.castView(view, R.id.image_user, "field 'mImgUser'", ImageView.class);
    view2131165294 = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs. That
    // gate is shared by all such listeners, so two quick taps on any of these views call the
    // fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // These five TextViews are only bound, with no listener. They therefore have no numbered
    // field, and unbind() only nulls them.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvLevelTwo = Utils.findRequiredViewAsType(source, R.id.tv_level_two, "field 'mTvLevelTwo'", TextView.class);
    target.mTvLevelNum = Utils.findRequiredViewAsType(source, R.id.tv_level_num, "field 'mTvLevelNum'", TextView.class);
    target.mTvHoner = Utils.findRequiredViewAsType(source, R.id.tv_honer, "field 'mTvHoner'", TextView.class);
    // From here each clickable view is looked up with findRequiredView first, so the same instance
    // serves the fragment field, the numbered field and the listener.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'mImgIcon' and method 'onClick'");
    target.mImgIcon = Utils.castView(view, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    view2131165303 = view;
    // The clicked view is passed through, so onClick(View) can tell the icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label beside each icon gets the same onClick(View) handler, so a tap on either reaches
    // the fragment, with p0 carrying whichever of the two ids was tapped.
    view = Utils.findRequiredView(source, R.id.tv_img_icon, "field 'mTvImgIcon' and method 'onClick'");
    target.mTvImgIcon = Utils.castView(view, R.id.tv_img_icon, "field 'mTvImgIcon'", TextView.class);
    view2131165463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_engine, "field 'mImgEngine' and method 'onClick'");
    target.mImgEngine = Utils.castView(view, R.id.img_engine, "field 'mImgEngine'", ImageView.class);
    view2131165301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_engine, "field 'mTvImgEngine' and method 'onClick'");
    target.mTvImgEngine = Utils.castView(view, R.id.tv_img_engine, "field 'mTvImgEngine'", TextView.class);
    view2131165461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_level, "field 'mImgLevel' and method 'onClick'");
    target.mImgLevel = Utils.castView(view, R.id.img_level, "field 'mImgLevel'", ImageView.class);
    view2131165304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_level, "field 'mTvImgLevel' and method 'onClick'");
    target.mTvImgLevel = Utils.castView(view, R.id.tv_img_level, "field 'mTvImgLevel'", TextView.class);
    view2131165464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_friend, "field 'mImgFriend' and method 'onClick'");
    target.mImgFriend = Utils.castView(view, R.id.img_friend, "field 'mImgFriend'", ImageView.class);
    view2131165302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_friend, "field 'mTvImgFriend' and method 'onClick'");
    target.mTvImgFriend = Utils.castView(view, R.id.tv_img_friend, "field 'mTvImgFriend'", TextView.class);
    view2131165462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_setting and tv_img_setting share onClick(View) in the same way as the pairs above.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'mImgSetting' and method 'onClick'");
    target.mImgSetting = Utils.castView(view, R.id.img_setting, "field 'mImgSetting'", ImageView.class);
    view2131165313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_setting, "field 'mTvImgSetting' and method 'onClick'");
    target.mTvImgSetting = Utils.castView(view, R.id.tv_img_setting, "field 'mTvImgSetting'", TextView.class);
    view2131165465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the avatar, the image_more arrow calls more(), which takes no view, so both taps act
    // alike.
    view = Utils.findRequiredView(source, R.id.image_more, "field 'mImgMore' and method 'more'");
    target.mImgMore = Utils.castView(view, R.id.image_more, "field 'mImgMore'", ImageView.class);
    view2131165287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // The img_qrcode icon and its tv_qrcode label form one more onClick(View) pair.
    view = Utils.findRequiredView(source, R.id.img_qrcode, "field 'mImgQrcode' and method 'onClick'");
    target.mImgQrcode = Utils.castView(view, R.id.img_qrcode, "field 'mImgQrcode'", ImageView.class);
    view2131165308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "field 'mTvQrcode' and method 'onClick'");
    target.mTvQrcode = Utils.castView(view, R.id.tv_qrcode, "field 'mTvQrcode'", TextView.class);
    view2131165489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the only handler that calls goWebView(). The view is still required and cast before
    // its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_go_webview, "field 'mTvGoWebView' and method 'goWebView'");
    target.mTvGoWebView = Utils.castView(view, R.id.tv_go_webview, "field 'mTvGoWebView'", ImageView.class);
    view2131165458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWebView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    MineFragment target = this.target;
    // Unbinding is allowed once. A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same twenty fields the constructor set are nulled here, including the five that have no
    // listener.
    target.mImgUser = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvLevelTwo = null;
    target.mTvLevelNum = null;
    target.mTvHoner = null;
    target.mImgIcon = null;
    target.mTvImgIcon = null;
    target.mImgEngine = null;
    target.mTvImgEngine = null;
    target.mImgLevel = null;
    target.mTvImgLevel = null;
    target.mImgFriend = null;
    target.mTvImgFriend = null;
    target.mImgSetting = null;
    target.mTvImgSetting = null;
    target.mImgMore = null;
    target.mImgQrcode = null;
    target.mTvQrcode = null;
    target.mTvGoWebView = null;

    // Detaching the click listeners stops the retained views from keeping the fragment alive.
    view2131165294.setOnClickListener(null);
    // Each numbered field is nulled only after its listener is removed, so this binding stops
    // referencing the view as well.
    view2131165294 = null;
    view2131165303.setOnClickListener(null);
    view2131165303 = null;
    view2131165463.setOnClickListener(null);
    view2131165463 = null;
    view2131165301.setOnClickListener(null);
    view2131165301 = null;
    view2131165461.setOnClickListener(null);
    view2131165461 = null;
    view2131165304.setOnClickListener(null);
    view2131165304 = null;
    view2131165464.setOnClickListener(null);
    view2131165464 = null;
    view2131165302.setOnClickListener(null);
    view2131165302 = null;
    view2131165462.setOnClickListener(null);
    view2131165462 = null;
    view2131165313.setOnClickListener(null);
    view2131165313 = null;
    view2131165465.setOnClickListener(null);
    view2131165465 = null;
    view2131165287.setOnClickListener(null);
    view2131165287 = null;
    view2131165308.setOnClickListener(null);
    view2131165308 = null;
    view2131165489.setOnClickListener(null);
    view2131165489 = null;
    view2131165458.setOnClickListener(null);
    view2131165458 = null;
  }
}
