/*
 * Runs one of three no-argument open or closing checks on a transport, picked by the selector
 * given at construction, and returns the result as an object. The stored transport is cast to the
 * UDP class that check expects.
 */
package com.seldetec.drtview.mavlink.transport;

import app.coroutines.flow.NullaryFunction;

/**
 * No-argument boolean checks on a transport; [selector] picks which one runs.
 */
public final class TransportProbeAction implements NullaryFunction {
    public final int selector;
    public final MavlinkTransport transport;

    public TransportProbeAction(MavlinkTransport mavlinkTransport, int i) {
        this.selector = i;
        this.transport = mavlinkTransport;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SiyiUdpTransport$connect$1$1$2.isTransportOpen((SiyiUdpTransport) this.transport);
            case 1:
                return Boolean.valueOf(SiyiUdpTransport$connect$1$1$2.isTransportStillOpen((SiyiUdpTransport) this.transport));
            // Any selector other than 0 or 1 runs the CustomUdpTransport check, so the transport
            // must be one.
            default:
                return Boolean.valueOf(CustomUdpTransport$connect$1$1$2.isNotClosing((CustomUdpTransport) this.transport));
        }
    }

}
