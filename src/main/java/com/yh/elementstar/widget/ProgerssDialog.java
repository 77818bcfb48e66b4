/*
 * Wraps one untitled, non-cancellable dialog that shows the dialog_progress layout on a
 * transparent background. It is created once in the constructor and reused by every show and
 * dismiss.
 */
package com.yh.elementstar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.yh.elementstar.R;

/**
 * 加载中弹框
 */

public class ProgerssDialog {
    Dialog mDialog;
    Context context;

    /**
     * context has to be one that can host a dialog window, such as an activity.
     */
    public ProgerssDialog(Context context) {
        this.context = context;
        createDialog();
    }

    /**
     * Touches outside and the back key do not close it; only dismiss does.
     */
    private void createDialog() {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_progress, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // The transparent window background leaves only the layout's own drawing visible.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Does nothing when the dialog is already showing.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Does nothing when the dialog is already hidden.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
