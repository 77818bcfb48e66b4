/*
 * Binds UploadIdentidyPhotoActivity's views from a root view into its fields and routes their
 * clicks to its methods. The back view goes to back(), and the three photo views go to
 * getPicture(), which receives the clicked view and switches on its id. The upload view goes to
 * confirm(). Every lookup is required, so the constructor fails if the layout lacks one of these
 * ids. unbind() nulls each field and detaches all five listeners, and a second call throws.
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

public class UploadIdentidyPhotoActivity_ViewBinding implements Unbinder {
    private UploadIdentidyPhotoActivity target;

    /**
     * The five clickable views, kept only so unbind() can remove their listeners.
     */
    private View view2131165276;
    private View view2131165291;
    private View view2131165293;
    private View view2131165292;
    private View view2131165232;

    @UiThread
    public UploadIdentidyPhotoActivity_ViewBinding(UploadIdentidyPhotoActivity target) {
        // Searches the whole window through its decor view, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadIdentidyPhotoActivity_ViewBinding(final UploadIdentidyPhotoActivity target, View source) {
        this.target = target;

        View view;
        // Looks the view up once, casts it for the field and reuses the same view for the
        // listener.
        view = Utils.findRequiredView(source, R.id.image_back, "field 'mImgBack' and method 'back'");
        target.mImgBack = Utils.castView(view, R.id.image_back, "field 'mImgBack'", ImageView.class);
        view2131165276 = view;
        // Debouncing listeners drop rapid repeat clicks, so a double tap does not run back()
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_photo_one, "field 'mImgPhotoOne' and method 'getPicture'");
        target.mImgPhotoOne = Utils.castView(view, R.id.image_photo_one, "field 'mImgPhotoOne'", ImageView.class);
        view2131165291 = view;
        // The click passes p0, the clicked view, to getPicture, which switches on its id to pick
        // the slot.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getPicture(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_photo_two, "field 'mImgPhotoTwo' and method 'getPicture'");
        target.mImgPhotoTwo = Utils.castView(view, R.id.image_photo_two, "field 'mImgPhotoTwo'", ImageView.class);
        view2131165293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getPicture(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_photo_three, "field 'mImgPhotoThree' and method 'getPicture'");
        target.mImgPhotoThree = Utils.castView(view, R.id.image_photo_three, "field 'mImgPhotoThree'", ImageView.class);
        view2131165292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getPicture(p0);
            }
        });
        // The upload view triggers confirm(), which checks on its own that all three files are
        // present.
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'confirm'");
        target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", ImageView.class);
        view2131165232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.mRelaOne = Utils.findRequiredViewAsType(source, R.id.rela_one, "field 'mRelaOne'", RelativeLayout.class);
        target.mRelaTwo = Utils.findRequiredViewAsType(source, R.id.rela_two, "field 'mRelaTwo'", RelativeLayout.class);
        target.mRelaThree = Utils.findRequiredViewAsType(source, R.id.rela_three, "field 'mRelaThree'", RelativeLayout.class);
        target.mTvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'mTvFont'", TextView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mTvHand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'mTvHand'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadIdentidyPhotoActivity target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
        target.mTvTitle = null;
        target.mImgPhotoOne = null;
        target.mImgPhotoTwo = null;
        target.mImgPhotoThree = null;
        target.mBtnUpload = null;
        target.mRelaOne = null;
        target.mRelaTwo = null;
        target.mRelaThree = null;
        target.mTvFont = null;
        target.mTvBack = null;
        target.mTvHand = null;

        // Detaching the listeners releases their references to the activity.
        view2131165276.setOnClickListener(null);
        view2131165276 = null;
        view2131165291.setOnClickListener(null);
        view2131165291 = null;
        view2131165293.setOnClickListener(null);
        view2131165293 = null;
        view2131165292.setOnClickListener(null);
        view2131165292 = null;
        view2131165232.setOnClickListener(null);
        view2131165232 = null;
    }
}
