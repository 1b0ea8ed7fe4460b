/*
 * Zero-argument function whose kind field, fixed at construction, picks which LinkConfiguration
 * factory invoke calls.
 */
package com.seldetec.drtview.mavlink.link.core;

public final class LinkConfigurationSupplier implements app.coroutines.flow.NullaryFunction {
    public final int kind;

    public LinkConfigurationSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 creates through Companion.Envelope, kind 1 through LinkConfiguration.create, and
        // any other value through Udp.create.
        switch (this.kind) {
            case 0:
                return LinkConfiguration.Companion.Envelope.create();
            case 1:
                return LinkConfiguration.create();
            default:
                return LinkConfiguration.Udp.create();
        }
    }
}
