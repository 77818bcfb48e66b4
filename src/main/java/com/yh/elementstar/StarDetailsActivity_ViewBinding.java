/*
 * Binds StarDetailsActivity's views from a root view into its fields and wires the back and start
 * views to its back() and start() methods through debouncing click listeners. The constructor must
 * run after the activity's layout is set, since every lookup is required and fails when a view is
 * missing. unbind() reverses each field assignment and listener, and it may run only once.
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

public class StarDetailsActivity_ViewBinding implements Unbinder {
    private StarDetailsActivity target;

    /**
     * These two clickable views are kept so unbind() can detach their listeners after the target's
     * fields are cleared.
     */
    private View view2131165298;
    private View view2131165494;

    @UiThread
    public StarDetailsActivity_ViewBinding(StarDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StarDetailsActivity_ViewBinding(final StarDetailsActivity target, View source) {
        this.target = target;

        target.mTvDiamons = Utils.findRequiredViewAsType(source, R.id.tv_diamons, "field 'mTvDiamons'", TextView.class);
        target.mTvEngine = Utils.findRequiredViewAsType(source, R.id.tv_engine, "field 'mTvEngine'", TextView.class);
        View view;
        // The back view is looked up once as a plain View, then cast for the field and reused for
        // the listener, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'back'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        view2131165298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mTvStarName = Utils.findRequiredViewAsType(source, R.id.tv_star_name, "field 'mTvStarName'", TextView.class);
        target.mMineralArea = Utils.findRequiredViewAsType(source, R.id.mineral_area, "field 'mMineralArea'", RelativeLayout.class);
        target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'start'");
        target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
        view2131165494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
        target.mStarDetailsText = Utils.findRequiredViewAsType(source, R.id.star_details_text, "field 'mStarDetailsText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StarDetailsActivity target = this.target;
        // A second call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDiamons = null;
        target.mTvEngine = null;
        target.mImgBack = null;
        target.mTvStarName = null;
        target.mMineralArea = null;
        target.mImgBg = null;
        target.mTvStart = null;
        target.mStarDetailsText = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        view2131165298.setOnClickListener(null);
        view2131165298 = null;
        view2131165494.setOnClickListener(null);
        view2131165494 = null;
    }
}
