/*
 * Small non-focusable popup that shows a formatted race-info line just above and to the left of an
 * anchor view. The constructor inflates the content and builds the window. setRaceInfo fills the
 * text. show places it at the anchor's on-screen position minus fixed dp offsets, and dismiss and
 * isShowing handle the window not yet being shown.
 */
package com.yh.elementstar.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yh.elementstar.R;
import com.yh.elementstar.utils.DensityUtils;

public class PopupRaceInfoView {
    TextView mTvRaceInfo;
    private PopupWindow popupWindow;
    Context context;
    public PopupRaceInfoView(Context context) {
        this.context = context;
        createView();
    }

    /**
     * Public, so calling it again replaces both the popup window and the text view, and text set
     * before that is lost.
     */
    public void createView(){
        View contentView = View.inflate(context, R.layout.pop_up_view, null);
        mTvRaceInfo = (TextView) contentView.findViewById(R.id.tv_race_info);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        // With focus off and outside touches ignored, the screen underneath keeps receiving input
        // while the popup is shown.
        popupWindow.setFocusable(false);
    }
    /**
     * The race_info string is formatted with the name and the integer as its two arguments, in
     * that order.
     */
    public void setRaceInfo(String raceName,int carryOn){
        mTvRaceInfo.setText(context.getString(R.string.race_info,raceName,carryOn));
    }
    /**
     * Does nothing while already showing, so it cannot be moved by calling it again.
     */
    public void show(View v){
        if(popupWindow!=null&&!popupWindow.isShowing()) {
            int[] position = new int[2];
            v.getLocationOnScreen(position);
            // The position is absolute, taken from the anchor's screen coordinates. If 20dp and
            // 18dp convert to 40px and 36px, an anchor at (300, 800) places the popup at (260,
            // 764).
            popupWindow.showAtLocation(v,Gravity.NO_GRAVITY,position[0]-DensityUtils.dip2px(context,20),position[1]-DensityUtils.dip2px(context,18));
        }

    }
    public void dismiss(){
        if (popupWindow!=null&&isShowing()) {
            popupWindow.dismiss();
        }
    }
    /**
     * Returns false rather than failing when no popup window exists.
     */
    public boolean isShowing(){
        return popupWindow!=null?popupWindow.isShowing():false;
    }
}
