/*
 * Builds a fixed-size confirmation dialog in a builder style. createDialog inflates the layout,
 * caches its views and chooses between a single confirm button and a confirm-plus-cancel pair. It
 * returns this, so the setters that follow can be chained. Every setter works on the dialog or
 * views created there, so createDialog must run first, and running it again replaces the previous
 * dialog. The button listeners dismiss the dialog before calling the optional callback.
 */
package com.yh.elementstar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.yh.elementstar.R;
import com.yh.elementstar.utils.DensityUtils;

/**
 * 权限提示框
 */

public class PermissionDialog {
    public static final int ONLY_CONFIRM_STYLE =0;//只有确认按钮的样式
    /**
     * Any style value other than ONLY_CONFIRM_STYLE shows both buttons, not only 2.
     */
    public static final int CHOSE_STYLE =2;//有取消和确认按钮的样式
    Context context;
    Dialog dialog;
    TextView mTvTitle;
    Button mBtnConfirm;
    Button mBtnCancle;
    View mPartLine;

    public PermissionDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this for chaining, for example
     * createDialog(CHOSE_STYLE).setTitle(t).setConfirmListener(l).show().
     */
    public PermissionDialog createDialog(int style) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_permissions,
                null);
        mTvTitle = (TextView) view.findViewById(R.id.title);
        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        mBtnCancle = (Button) view.findViewById(R.id.btn_cancle);
        mPartLine = view.findViewById(R.id.line_part);
        // In the single-button style, the cancel button and its divider are hidden together so no
        // stray separator is left beside the confirm button.
        if (style==ONLY_CONFIRM_STYLE) {
            mBtnCancle.setVisibility(View.GONE);
            mPartLine.setVisibility(View.GONE);
        }else{
            mBtnCancle.setVisibility(View.VISIBLE);
            mPartLine.setVisibility(View.VISIBLE);
        }
        dialog.setContentView(view);
        // Taps outside never close the dialog. The back key still can, unless setCancelable(false)
        // is called.
        dialog.setCanceledOnTouchOutside(false);
        Window dWindow = dialog.getWindow();
        dWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dWindow.getAttributes();
        // Both sides are fixed in dp: 275 wide and 140 high, whatever the title length.
        lp.width = DensityUtils.dip2px(context, 275);
        lp.height = DensityUtils.dip2px(context, 140);
        dWindow.setAttributes(lp);
        return this;
    }

    /**
     * Throws if called before createDialog, because dialog is still null at that point.
     */
    public PermissionDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
    public PermissionDialog setTitle(String title){
        mTvTitle.setText(title);
        return this;
    }
    public PermissionDialog setConfirmText(String btnConfirm){
        mBtnConfirm.setText(btnConfirm);
        return this;
    }
    public PermissionDialog setCancleText(String btnCancel){
        mBtnCancle.setText(btnCancel);
        return this;
    }
    public PermissionDialog setConfirmColor(int color){
        mBtnConfirm.setTextColor(color);
        return this;
    }
    public PermissionDialog setCancleColor(int color){
        mBtnCancle.setTextColor(color);
        return this;
    }
    /**
     * The listener is captured when this method is called, so calling it again replaces the
     * previous click handler. A null listener still leaves a handler that dismisses.
     */
    public PermissionDialog setConfirmListener(final OnConfirmListener onConfirmListener){
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when no callback was supplied.
                dialog.dismiss();
                if (onConfirmListener!=null){
                    onConfirmListener.onConfirm(v);
                }
            }
        });
        return this;
    }
    /**
     * Mirrors setConfirmListener for the cancel button. In ONLY_CONFIRM_STYLE that button is
     * hidden, so this handler cannot be reached.
     */
    public PermissionDialog setCancleListener(final OnCancleListener onCancleListener){
        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancleListener!=null){
                    onCancleListener.onCancle(v);
                }
            }
        });
        return this;
    }
    /**
     * Guarded so that repeated calls, or calls before createDialog, do nothing.
     */
    public void show(){
        if (dialog!=null&&!dialog.isShowing()) {
            dialog.show();
        }
    }
    public void dismiss(){
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public interface OnConfirmListener{
        void onConfirm(View view);
    }
    public interface OnCancleListener{
        void onCancle(View view);
    }

}
