package com.zaldevia.zendaoren.myapp.customview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's typed Glide API: Glide builds its request managers as GlideRequests (see
 * com.bumptech.glide.GeneratedAppGlideModuleImpl), so the one it keeps for a context is returned as such.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
