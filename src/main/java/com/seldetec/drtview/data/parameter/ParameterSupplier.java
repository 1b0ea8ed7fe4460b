/*
 * Returns a default value from one of six static callbacks picked by the selector, so one class
 * stands in for several parameterless defaults.
 */
package com.seldetec.drtview.data.parameter;

import kotlin.jvm.functions.Function0;

/** No-argument lambda that dispatches to one of several parameter metadata callbacks by index. */
public final class ParameterSupplier implements app.coroutines.flow.NullaryFunction {
    public final int selector;

    public ParameterSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 4 map to fixed callbacks; every other value, negatives included, falls
        // through to defaultEnabled.
        switch (this.selector) {
            case 0: return ParameterMetadataManager$init$2.defaultSkipped();
            case 1: return ComponentMetadataDownloader.nullText();
            case 2: return ComponentMetadataDownloader.alwaysValid();
            case 3: return ParameterMetadataReceivePolicy.defaultAutoLatched();
            case 4: return ParameterMetadataReceivePolicy.defaultArmed();
            default: return ParameterMetadataResolver.defaultEnabled();
        }
    }
}
