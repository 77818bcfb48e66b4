/*
 * Bottom-anchored dialog with two choice buttons and a cancel button, built in full by the
 * constructor. ButterKnife fills the annotated fields and routes clicks to the annotated methods.
 * Each click handler first dismisses the dialog, then calls the optional OnGetPhotoListener. The
 * btn_baidu button leads to onCamera and the btn_gaode button to onPhoto. Without a listener, a
 * click only dismisses.
 */
package com.yh.elementstar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.R;
import com.yh.elementstar.utils.DensityUtils;

public class BottomChangeImgDialog {
    Context context;
    Dialog mDialog;
    View view;
    @BindView(R.id.btn_baidu)
    Button mBtnCamer;
    @BindView(R.id.btn_gaode)
    Button mBtnPhote;
    @BindView(R.id.btn_cancle)
    Button mBtnCancel;
    @BindView(R.id.baidu_part_line)
    View partLineBaidu;
    /**
     * Optional; stays null until setOnChosePhotoListener is called, and every handler checks it
     * for null before use.
     */
    OnGetPhotoListener onGetPhotoListener;
    public void setOnChosePhotoListener(OnGetPhotoListener onChosePhotoListener){
        onGetPhotoListener =onChosePhotoListener;
    }
    public BottomChangeImgDialog(Context context) {
        this.context = context;
        createDialog();
    }

    /**
     * Binding must follow inflation, because the bound fields and click routing come from views
     * found in the inflated layout.
     */
    private void createDialog() {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = View.inflate(context, R.layout.dialog_bottom_change_img, null);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        Window dWindow = mDialog.getWindow();
        dWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing the decor view's padding lets the 350dp width set below apply without the
        // window's default inset.
        dWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dWindow.getAttributes();
        lp.width = DensityUtils.dip2px(context, 350);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y raises the dialog from the screen's bottom edge, leaving a 20dp
        // gap.
        lp.y = DensityUtils.dip2px(context, 20);
        lp.gravity = Gravity.BOTTOM;
        dWindow.setAttributes(lp);
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Dismisses before notifying, so the listener runs once the dialog is already closing.
     */
    @OnClick(R.id.btn_baidu)
    public void goBaiDuMap() {
        dismiss();
        if(onGetPhotoListener!=null){
            onGetPhotoListener.onCamera();
        }
    }

    /**
     * Same order as goBaiDuMap, but it calls onPhoto instead.
     */
    @OnClick(R.id.btn_gaode)
    public void goGaoDeMap() {
        dismiss();
        if(onGetPhotoListener!=null){
            onGetPhotoListener.onPhoto();
        }
    }

    @OnClick(R.id.btn_cancle)
    public void cancel() {
        dismiss();
    }

    public interface OnGetPhotoListener {
        void onCamera();
        void onPhoto();
    }

}
