package com.zaldevia.zendaoren.myapp.customview;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options GlideRequests stores.
 */
public final class GlideOptions extends RequestOptions {
}
