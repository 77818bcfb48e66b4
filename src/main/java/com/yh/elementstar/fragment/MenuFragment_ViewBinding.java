/*
 * Binds MenuFragment to its inflated layout. It fills seven fields: a BitView, two nearby images
 * and four race images. Only the two nearby images get click listeners, and both call
 * getNearByUser through a debouncing listener. unbind clears every field and detaches both
 * listeners, and it throws IllegalStateException if called after the bindings are already cleared.
 */
package com.yh.elementstar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.elementstar.R;
import com.yh.elementstar.widget.circlemenu.BitView;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared first in unbind, which is how a repeated unbind is detected.
   */
  private MenuFragment target;

  /**
   * Held only so unbind can remove the click listeners from these two views.
   */
  private View imageNearbyView;
  private View imageNearbyIconView;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist in the layout and to match the field's type; the
    // description string names the field in the error.
    target.mBitview = Utils.findRequiredViewAsType(source, R.id.bitview, "field 'mBitview'", BitView.class);
    view = Utils.findRequiredView(source, R.id.image_nearby, "field 'mImgNearby' and method 'getNearByUser'");
    target.mImgNearby = Utils.castView(view, R.id.image_nearby, "field 'mImgNearby'", ImageView.class);
    imageNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getNearByUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_nearby_icon, "field 'mImgNearbyIcon' and method 'getNearByUser'");
    target.mImgNearbyIcon = Utils.castView(view, R.id.image_nearby_icon, "field 'mImgNearbyIcon'", ImageView.class);
    imageNearbyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getNearByUser();
      }
    });
    // The four race images are only assigned to fields and get no listeners here.
    target.mImgRaceOne = Utils.findRequiredViewAsType(source, R.id.img_race_one, "field 'mImgRaceOne'", ImageView.class);
    target.mImgRaceTwo = Utils.findRequiredViewAsType(source, R.id.img_race_two, "field 'mImgRaceTwo'", ImageView.class);
    target.mImgRaceThree = Utils.findRequiredViewAsType(source, R.id.img_race_three, "field 'mImgRaceThree'", ImageView.class);
    target.mImgRaceFour = Utils.findRequiredViewAsType(source, R.id.img_race_four, "field 'mImgRaceFour'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBitview = null;
    target.mImgNearby = null;
    target.mImgNearbyIcon = null;
    target.mImgRaceOne = null;
    target.mImgRaceTwo = null;
    target.mImgRaceThree = null;
    target.mImgRaceFour = null;

    // Detaching listeners stops later clicks from calling into a fragment whose fields are already
    // null.
    imageNearbyView.setOnClickListener(null);
    imageNearbyView = null;
    imageNearbyIconView.setOnClickListener(null);
    imageNearbyIconView = null;
  }
}
