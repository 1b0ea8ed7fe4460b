/*
 * Routes a one-argument call to one of seven static transport helpers, chosen by the selector
 * fixed at construction. The argument is cast to the type that helper expects, so pairing a
 * selector with the wrong argument type throws ClassCastException.
 */
package com.seldetec.drtview.mavlink.transport;

import app.coroutines.flow.UnaryFunction;

import java.net.NetworkInterface;

/**
 * Single-argument callbacks shared by the transports; [selector] picks which
 * one runs.
 */
public final class ProbeDispatchFunction implements UnaryFunction {
    public final int selector;

    public ProbeDispatchFunction(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return CustomUdpTransport$connect$1.describeLink((CustomUdpTransport.ProbeLink) obj);
            case 1:
                return SiyiUdpTransport$connect$1.describeLink((SiyiUdpTransport.ProbeLink) obj);
            case 2:
                return CustomUdpTransport.mapFailure((Exception) obj);
            case 3:
                return CustomUdpTransport.formatEndpoint((UdpEndpoint) obj);
            case 4:
                return SiyiUdpTransport.inetAddressesOf((NetworkInterface) obj);
            case 5:
                return UdpLearnPolicy.addressesOf((NetworkInterface) obj);
            // Every selector other than 0 through 5, negatives included, ends here and treats the
            // argument as an Exception.
            default:
                return UdpSocketFactory.ignoreBindError((Exception) obj);
        }
    }
}
