/*
 * Zero-argument function that stores a kind and a payload at construction and applies one of two
 * operations to the payload only when invoked.
 */
package com.seldetec.drtview.mavlink.link.manager;

import com.IxbeNex.MAVLinkPacket;
import com.seldetec.drtview.mavlink.link.core.LinkInterface;

public final class DeferredPacketSupplier implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final Object payload;

    public DeferredPacketSupplier(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 treats the payload as a LinkInterface and passes it to
        // LinkManager$freeChannelSerialized$released$1.forLink; any other kind returns the payload
        // packet unchanged through LinkHealth.passThroughPacket.
        switch (this.kind) {
            case 0:
                return LinkManager$freeChannelSerialized$released$1.forLink((LinkInterface) this.payload);
            default:
                return LinkHealth.passThroughPacket((MAVLinkPacket) this.payload);
        }
    }
}
