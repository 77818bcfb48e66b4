/*
 * Binds MenuFragment_Deprecated to its inflated layout. It finds two images and two lists by id,
 * assigns them to the fragment's fields and routes clicks on both images to getNearByUser. unbind
 * undoes all of this. It works only once, because the target is cleared first and a second call
 * throws IllegalStateException.
 */
package com.yh.elementstar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.elementstar.R;

public class MenuFragment_Deprecated_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings cleared.
   */
  private MenuFragment_Deprecated target;

  /**
   * Kept so that unbind can detach the click listeners after the fragment's own fields are
   * cleared.
   */
  private View imageNearbyView;
  private View imageNearbyIconView;

  @UiThread
  public MenuFragment_Deprecated_ViewBinding(final MenuFragment_Deprecated target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_nearby, "field 'mImgNearby' and method 'getNearByUser'");
    target.mImgNearby = Utils.castView(view, R.id.image_nearby, "field 'mImgNearby'", ImageView.class);
    imageNearbyView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getNearByUser();
      }
    });
    // A second view with the same handler, so a tap on either image has the same effect.
    view = Utils.findRequiredView(source, R.id.image_nearby_icon, "field 'mImgNearbyIcon' and method 'getNearByUser'");
    target.mImgNearbyIcon = Utils.castView(view, R.id.image_nearby_icon, "field 'mImgNearbyIcon'", ImageView.class);
    imageNearbyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getNearByUser();
      }
    });
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyle, "field 'mRecylerView'", RecyclerView.class);
    target.mTopRecyleView = Utils.findRequiredViewAsType(source, R.id.recyle_view, "field 'mTopRecyleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment_Deprecated target = this.target;
    // Guards against a second unbind, since the state it would clear is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgNearby = null;
    target.mImgNearbyIcon = null;
    target.mRecylerView = null;
    target.mTopRecyleView = null;

    imageNearbyView.setOnClickListener(null);
    imageNearbyView = null;
    imageNearbyIconView.setOnClickListener(null);
    imageNearbyIconView = null;
  }
}
