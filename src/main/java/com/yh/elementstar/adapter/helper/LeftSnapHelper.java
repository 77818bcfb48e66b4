/*
 * Changes linear snapping so a horizontally scrolling list settles with an item's left edge at the
 * list's left padding. findSnapView picks the child whose start is nearest that edge, and
 * calculateDistanceToFinalSnap returns how far to scroll to bring that child there. Both methods
 * share one cached orientation helper.
 */
package com.yh.elementstar.adapter.helper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表滑动停止后，让最左边的一项对齐列表左边
 */
public class LeftSnapHelper extends LinearSnapHelper {

    /**
     * Cached across calls and rebuilt whenever a different layout manager is passed in.
     */
    private OrientationHelper mHorizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The vertical slot always stays 0, and both slots stay 0 when the list cannot scroll
        // sideways.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // For example, an item starting at 40 px with 16 px of left padding gives 24, a scroll
            // of 24 px toward the start.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    /**
     * The item to snap to: the one whose left edge is nearest the list's left edge.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) {
            return null;
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        int start = helper.getStartAfterPadding();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // The distance is absolute, so an item partly past the left edge can still win; starts
            // of -10 and 60 against a start of 0 give 10 and 60, so the first item is chosen.
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Compared by identity, so a new layout manager gets a fresh helper.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
