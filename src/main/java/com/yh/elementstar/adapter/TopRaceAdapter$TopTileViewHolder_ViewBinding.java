/*
 * Binds a TopRaceAdapter row holder's title field to its view and clears it again. The constructor
 * finds the view by id and assigns it. unbind nulls both that field and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.yh.elementstar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.elementstar.R;

public class TopRaceAdapter$TopTileViewHolder_ViewBinding implements Unbinder {
  private TopRaceAdapter.TopTileViewHolder target;

  @UiThread
  public TopRaceAdapter$TopTileViewHolder_ViewBinding(TopRaceAdapter.TopTileViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopRaceAdapter.TopTileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
