/*
 * Modal progress dialog for a mining step, built in full by the constructor. It cannot be
 * cancelled by an outside tap or the back key, so it closes only through dissmiss. Chainable
 * setters update the progress bar, the percent label and two text lines. An optional
 * OnShowListener is invoked once the dialog actually appears, which gives the caller a point to
 * start work that drives the progress.
 */
package com.yh.elementstar.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yh.elementstar.R;
import com.yh.elementstar.utils.DensityUtils;

/**
 * 采矿进度条
 */

public class ProgressMiningDialog {
    Dialog mDialog;
    Context context;
    private ProgressBar mProgressBar;
    private TextView mTvTips;
    private TextView mTvDoing;
    private TextView mTvProgress;

    public ProgressMiningDialog(Context context) {
        this.context = context;
        createDialog();
    }

    private void createDialog() {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_mining, null);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        mTvProgress = (TextView) view.findViewById(R.id.tv_precent);
        mTvDoing= (TextView) view.findViewById(R.id.tv_doing);
        mTvTips = (TextView) view.findViewById(R.id.tv_tips);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        // Together with the line above, this leaves dissmiss as the only way to close the dialog,
        // so callers must call it when the work ends or fails.
        mDialog.setCancelable(false);
        Window dWindow = mDialog.getWindow();
        dWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dWindow.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The width keeps a 56dp margin on each side. On a 1080px-wide screen where 56dp is 168px,
        // the width is 1080 - 336 = 744px.
        lp.width =dm.widthPixels-DensityUtils.dip2px(context,56)*2;
        lp.height = DensityUtils.dip2px(context,300);
        dWindow.setAttributes(lp);

    }
    /**
     * Updates the bar and the label together. With 45, the bar moves to 45 and the label reads
     * "45%". The value is not clamped here.
     */
    public ProgressMiningDialog setProgress( int progress){
        mProgressBar.setProgress(progress);
        mTvProgress.setText(progress+"%");
        return this;
    }
    /**
     * Changes only the label and leaves the bar where it was, so the two can disagree.
     */
    public ProgressMiningDialog setPropgressText(int progress){
        mTvProgress.setText(progress+"%");
        return this;
    }
    public ProgressMiningDialog setDoingText( String doingText){
        mTvDoing.setText(doingText);
        return this;
    }
    public ProgressMiningDialog setTipsText( String tipsText){
        mTvTips.setText(tipsText);
        return this;
    }
    /**
     * The wrapper is registered even for a null listener, and then it does nothing on show. A
     * later call replaces the earlier listener.
     */
    public ProgressMiningDialog setOnShowListener(final OnShowListener onShowListener){
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                if(onShowListener!=null){
                    onShowListener.onShow();
                }
            }
        });
        return this;
    }
    /**
     * Guarded so that calling it while already visible does not show the dialog again or fire the
     * show listener again.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dissmiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface OnShowListener{
        void onShow();
    }
}
