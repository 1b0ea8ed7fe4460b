/*
 * Applies one of three single-argument callbacks chosen by the selector, so one class stands in
 * for several mappings.
 */
package com.seldetec.drtview.data.parameter;

import kotlin.jvm.functions.Function1;

/** One-argument lambda that dispatches to one of several parameter metadata callbacks by index. */
public final class ParameterValueMapper implements app.coroutines.flow.UnaryFunction {
    public final int selector;

    public ParameterValueMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument is cast per selector: an Exception for 0, a String for 1, and a Long for
        // any other value. A wrong type throws ClassCastException.
        switch (this.selector) {
            case 0: return ParameterMetadataManager$init$2.ignoreException((Exception) arg);
            case 1: return ComponentMetadataDownloader.nullBytes((String) arg);
            default: return ParameterMetadataReceivePolicy.autoLatchedAt((Long) arg);
        }
    }
}
