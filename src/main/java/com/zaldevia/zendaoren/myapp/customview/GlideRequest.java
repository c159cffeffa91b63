/*
 * Extends Glide's RequestBuilder so that chained calls keep returning the app's own type.
 */
package com.zaldevia.zendaoren.myapp.customview;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * RequestBuilder that GlideRequests hands out, with the option shortcuts the app calls.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in this package, such as GlideRequests, builds these.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Wraps the drawable id in new GlideOptions and merges them through apply. The cast brings
        // the result back to GlideRequest so that chains stay typed.
        return (GlideRequest<TranscodeType>) apply(new GlideOptions().placeholder(resourceId));
    }
}
