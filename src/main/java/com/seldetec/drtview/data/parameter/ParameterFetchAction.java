/*
 * Wraps one of two zero-argument calls as a function object: selector 0 asks the metadata
 * downloader whether a fetch should continue, and any other selector asks the main view model
 * whether a parameter may be set. The four captured values are untyped, so their meaning depends
 * on the selector.
 */
package com.seldetec.drtview.data.parameter;

import com.seldetec.drtview.mavlink.VehicleSessionToken;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

import app.vehicle2.MainViewModel;

/** No-argument lambda over three captured values and a flag, dispatching by index. */
public final class ParameterFetchAction implements app.coroutines.flow.NullaryFunction {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final int selector;

    public ParameterFetchAction(Object data, Object comp, boolean ok, Object tok, int selector) {
        this.selector = selector;
        this.first = data; this.second = comp; this.flag = ok; this.third = tok;
    }

    @Override
    public final Object invoke() {
        // Selector 0 needs an AtomicReference, a ComponentMetadataDownloader and a
        // SlowDownloadDetector; every other value needs a MainViewModel, a String and a
        // VehicleSessionToken, and always passes false last. A mismatch fails here with
        // ClassCastException, not at construction.
        switch (this.selector) {
            case 0: return ComponentMetadataDownloader.shouldContinueFetch((AtomicReference) this.first,
                    (ComponentMetadataDownloader) this.second, this.flag, (SlowDownloadDetector) this.third);
            default: return ((MainViewModel) this.first)
                    .canSetParam((String) this.second, this.flag, (VehicleSessionToken) this.third, false);
        }
    }
}
