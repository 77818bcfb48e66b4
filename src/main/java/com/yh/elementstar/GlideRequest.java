/*
 * A typed Glide request builder that adds nothing of its own; it passes its four arguments
 * straight to RequestBuilder and keeps that class's behaviour unchanged.
 */
package com.yh.elementstar;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Request builder created by GlideRequests.as(), so the requests it hands out can be cast to this
 * type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
