package com.seldetec.drtview.mavlink.transport;

import app.coroutines.flow.BinaryFunction;

/**
 * Two-argument callbacks taking the attempted address and the raised
 * exception; [selector] picks which one runs.
 */
public final class TcpConnectHandler implements BinaryFunction {
    public final int selector;

    public TcpConnectHandler(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the switch, so a wrong type fails whatever the selector.
        String str = (String) obj;
        Exception exc = (Exception) obj2;
        switch (this.selector) {
            case 0:
                return TcpTransport$connect$1.onAttemptFailed(str, exc);
            // Every selector other than 0 lands here.
            default:
                // The failure is ignored, as TcpSocketOptions' default onError does.
                return kotlin.Unit.INSTANCE;
        }
    }

}
