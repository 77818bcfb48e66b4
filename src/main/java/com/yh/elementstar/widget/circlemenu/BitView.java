/*
 * Draws a ring of bitmaps, one per BitWheelInfo, and turns touches on them into listener calls.
 * setBitInfos supplies the list and redraws. Each draw and hit test recomputes the slot size and
 * centres from the current width and height, so layout changes need no bookkeeping.
 */
package com.yh.elementstar.widget.circlemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * 圆形转盘：把每一格的图片等分排列在一个圆上
 * <p>
 * Slot 0 sits at the top and the others follow clockwise, each 360/size degrees apart. Each slot is
 * a square of a fifth of the view's smaller side, its centre on a circle that keeps the squares
 * inside the view. The list given to setBitInfos is kept, not copied, so changes to it show on
 * the next invalidate.
 */
public class BitView extends View {

    private List<BitWheelInfo> mInfos;
    private OnWheelCheckListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private RectF mRect = new RectF();

    /**
     * How far a finger may drift before a press becomes a move; read once from the platform
     * settings.
     */
    private int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * Set once a gesture passes the touch slop, and stays set until the next press.
     */
    private boolean isMove = false;

    public BitView(Context context) {
        this(context, null);
    }

    public BitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBitInfos(List<BitWheelInfo> infos) {
        this.mInfos = infos;
        invalidate();
    }

    public void setOnWheelCheckListener(OnWheelCheckListener listener) {
        this.mListener = listener;
    }

    /**
     * 每一格的边长
     */
    private float getItemSize() {
        // Zero before layout, which makes every slot and bitmap zero-sized.
        return Math.min(getWidth(), getHeight()) / 5f;
    }

    /**
     * 第position格的中心点 {x, y}，不含旋转
     */
    private float[] getItemCenter(int position, int size) {
        float itemSize = getItemSize();
        // Subtracting half a slot keeps the squares inside the view. A 500 by 500 view gives slots
        // of 100 and a radius of 200, so slot 1 of 4 centres at (450, 250) and spans x 400 to 500.
        float radius = Math.min(getWidth(), getHeight()) / 2f - itemSize / 2f;
        double angle = Math.toRadians(-90 + position * 360.0 / size);
        float x = (float) (getWidth() / 2f + radius * Math.cos(angle));
        float y = (float) (getHeight() / 2f + radius * Math.sin(angle));
        return new float[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mInfos == null || mInfos.size() == 0) {
            return;
        }
        int size = mInfos.size();
        float itemSize = getItemSize();
        for (int i = 0; i < size; i++) {
            Bitmap bitmap = mInfos.get(i).getBitmap();
            // A slot without a bitmap is left blank but keeps its angle and can still be touched.
            if (bitmap == null) {
                continue;
            }
            // 按比例缩放到格子里
            float scale = Math.min(itemSize / bitmap.getWidth(), itemSize / bitmap.getHeight());
            // A 200 by 100 bitmap in a slot of 100 gets scale min(0.5, 1.0) = 0.5 and is drawn 100
            // by 50, centred in the slot.
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            float[] center = getItemCenter(i, size);
            // mRect is reused for every bitmap and frame, so drawing allocates no rectangle.
            mRect.set(center[0] - w / 2, center[1] - h / 2, center[0] + w / 2, center[1] + h / 2);
            canvas.drawBitmap(bitmap, null, mRect, mPaint);
        }
    }

    /**
     * The slot under (x, y) in the view's own coordinates, or -1. Touch events reach a view in
     * its own frame, before its rotation (getRotation()) is applied, so the unrotated slot layout
     * is the one that is hit: the slot drawn under the finger at the current angle.
     */
    private int getTouchPosition(float x, float y) {
        if (mInfos == null || mInfos.size() == 0) {
            return -1;
        }
        int size = mInfos.size();
        float half = getItemSize() / 2f;
        for (int i = 0; i < size; i++) {
            float[] center = getItemCenter(i, size);
            // The hit box is the whole slot square, not the smaller scaled bitmap. Where squares
            // overlap, as they do once slots crowd the ring, the lowest index wins.
            if (Math.abs(x - center[0]) <= half && Math.abs(y - center[1]) <= half) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int downPosition = getTouchPosition(event.getX(), event.getY());
                // 没有按在某一格上时不处理这次触摸
                if (downPosition < 0) {
                    // Returning false on the press means the view receives no further events from
                    // this gesture, so its moves and lift are never seen.
                    return false;
                }
                mDownX = event.getX();
                mDownY = event.getY();
                // Clears the move flag left over from the previous gesture.
                isMove = false;
                if (mListener != null) {
                    mListener.onDown(downPosition);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isMove && (Math.abs(event.getX() - mDownX) > mTouchSlop
                        || Math.abs(event.getY() - mDownY) > mTouchSlop)) {
                    // Slop is checked on each axis against the press point, so the gesture counts
                    // as a move as soon as either axis passes it.
                    isMove = true;
                }
                // onMove fires on every move event after the slop is passed, not just once.
                if (isMove && mListener != null) {
                    mListener.onMove();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // 没有移动并且抬起时仍在某一格上才算点击
                int position = getTouchPosition(event.getX(), event.getY());
                if (mListener != null) {
                    // The slot reported is the one under the lift point, which can differ from the
                    // pressed slot when the press was near an edge. A lift away from every slot
                    // reports onMove.
                    if (!isMove && position >= 0) {
                        mListener.onCheck(position);
                    } else {
                        mListener.onMove();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends with onMove, just as a drag does.
                if (mListener != null) {
                    mListener.onMove();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A handled gesture calls onDown, then any number of onMove, then one final onCheck or onMove.
     */
    public interface OnWheelCheckListener {
        /**
         * 手指按下在第position格上
         */
        void onDown(int position);

        /**
         * 手指移动（或触摸未点中就结束）
         */
        void onMove();

        /**
         * 点击了第position格
         */
        void onCheck(int position);
    }
}
