/*
 * Loads user avatars into ImageViews with Glide, either cropped to a circle or centre-cropped with
 * 8dp rounded corners, using the same drawable as both placeholder and error image. The caller
 * picks the disk cache strategy and whether to skip the memory cache. The listener variant wraps
 * the view in a target so that it can report the moment the image is set.
 */
package com.yh.elementstar.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 用户头像加载
 */
public class GlideUtils {

    //圆角大小 dp
    private static final int ROUND_RADIUS = 8;

    /**
     * 加载圆形头像
     */
    public static void loadCircleImgUser(Context context, String url, int placeholder,
                                         DiskCacheStrategy strategy, boolean skipMemory, ImageView imageView) {
        // circleCropTransform both crops and rounds, so no separate crop step is needed.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(strategy)
                .skipMemoryCache(skipMemory);
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆角头像
     */
    public static void loadRoundImgUser(Context context, String url, int placeholder,
                                        DiskCacheStrategy strategy, boolean skipMemory, ImageView imageView) {
        Glide.with(context).load(url).apply(getRoundOptions(context, placeholder, strategy, skipMemory)).into(imageView);
    }

    /**
     * 加载圆角头像 图片显示后回调
     */
    public static void loadRoundImgUserWithListener(Context context, String url, int placeholder,
                                                    DiskCacheStrategy strategy, boolean skipMemory, ImageView imageView,
                                                    final OnImageLoadListener listener) {
        // Only a successful load calls the listener; a failed load shows the error drawable and
        // never calls it.
        Glide.with(context).load(url).apply(getRoundOptions(context, placeholder, strategy, skipMemory))
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // super puts the drawable on the view first, so the listener sees the
                        // image already shown. listener must not be null.
                        super.onResourceReady(resource, transition);
                        listener.onImageLoad();
                    }
                });
    }

    private static RequestOptions getRoundOptions(Context context, int placeholder,
                                                  DiskCacheStrategy strategy, boolean skipMemory) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image that
        // fills the view. The radius is 8dp converted to pixels for this context's density on
        // every call.
        return new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(DensityUtils.dip2px(context, ROUND_RADIUS))))
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(strategy)
                .skipMemoryCache(skipMemory);
    }

    public interface OnImageLoadListener {
        void onImageLoad();
    }
}
