/*
 * Captures two values and on invoke either calls startReceive of the FTP file result (selector 0)
 * or calls markReceivingFor on a resolver (any other selector). The captured values are untyped
 * and only checked by the casts in invoke.
 */
package com.seldetec.drtview.data.parameter;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/** No-argument lambda over two captured values, dispatching by index. */
public final class ParameterResolveAction implements app.coroutines.flow.NullaryFunction {
    public final Object first;
    public final Object second;
    public final int selector;

    public ParameterResolveAction(int selector, Object data, Object comp) {
        this.selector = selector;
        this.first = data; this.second = comp;
    }

    @Override
    public final Object invoke() {
        // Selector 0 needs an AtomicBoolean and a ComponentMetadataDownloader; otherwise the first
        // value must be a ParameterMetadataResolver and the second is passed on uncast.
        switch (this.selector) {
            case 0: return ComponentMetadataDownloader$fetchFtpFile$result$1.startReceive((AtomicBoolean) this.first,
                    (ComponentMetadataDownloader) this.second);
            default: return ParameterMetadataResolver.markReceivingFor((ParameterMetadataResolver) this.first, this.second);
        }
    }
}
