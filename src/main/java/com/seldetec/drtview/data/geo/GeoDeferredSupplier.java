/*
 * Adapts one Context and a kind number into a no-argument callback, so stores can fetch geo data
 * or open the speech settings only when they need it.
 */
package com.seldetec.drtview.data.geo;

import android.content.Context;
import android.content.Intent;

import core.EmptyResult;

// Deferred geo actions by kind: 0 the prefetch target, 1 the last known location,
// otherwise opening the text-to-speech settings.
public final class GeoDeferredSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Context context;

    public GeoDeferredSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AndroidGeoData.prefetchTarget(context);
            case 1:
                return AndroidGeoData.currentLocation(context);
            default:
                try {
                    Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
                    // NEW_TASK is required when starting an activity from a non-activity context,
                    // such as the application context passed by init.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
                // A failure to open the settings screen is ignored, and the call still returns the
                // empty result.
                return EmptyResult.INSTANCE;
        }
    }
}
