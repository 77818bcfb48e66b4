/*
 * Lays its children out around an ellipse and reports each click with the child's index.
 * setAdapter creates one child per adapter position, each with a listener that holds its index.
 * onMeasure lets children take their natural size, and onLayout derives the ellipse from the
 * view's size and the largest child.
 */
package com.yh.elementstar.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签云：把TagsAdapter提供的View排列在一个椭圆上，点击时回调是第几个
 * <p>
 * Item 0 sits at the top and the others follow clockwise, evenly spaced. Each item keeps its own
 * wrapped size, and its centre lies on the largest ellipse that keeps every item inside the view.
 */
public class TagCloudView extends ViewGroup {

    private OnTagClickListener mListener;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces every child with the adapter's views, in adapter order.
     */
    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // The adapter's view for position i becomes child i, so the index reported on click
            // equals the adapter position.
            View child = adapter.getView(getContext(), i, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the click happens, so it may be set before or
                    // after setAdapter. While it is null, clicks are ignored.
                    if (mListener != null) {
                        mListener.onItemClick(TagCloudView.this, view, position);
                    }
                }
            });
            addView(child);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED specs let each child report its wrapped size with no limit from this view.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The view's own size comes only from its specs, or from the suggested minimum when a spec
        // is unspecified; children do not affect it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        int maxChildWidth = 0;
        int maxChildHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // 椭圆的两个半径，保证每个标签都在View内
        float radiusX = Math.max(0, (width - maxChildWidth) / 2f);
        // If the largest child is wider or taller than the view, the radius clamps to 0 and the
        // children stack on the centre line.
        float radiusY = Math.max(0, (height - maxChildHeight) / 2f);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Example: a 600 by 400 view, largest child 100 by 50, four children. The radii are
            // 250 and 175 and the angles -90, 0, 90 and 180 degrees, so the centres are (300,25),
            // (550,200), (300,375) and (50,200). A 100 by 50 child at the top spans 250 to 350
            // across and 0 to 50 down.
            double angle = Math.toRadians(-90 + i * 360.0 / count);
            int centerX = (int) (width / 2f + radiusX * Math.cos(angle));
            int centerY = (int) (height / 2f + radiusY * Math.sin(angle));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            child.layout(centerX - childWidth / 2, centerY - childHeight / 2,
                    centerX - childWidth / 2 + childWidth, centerY - childHeight / 2 + childHeight);
        }
    }

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }
}
