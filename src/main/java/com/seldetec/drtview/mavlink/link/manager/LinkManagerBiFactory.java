/*
 * Two-argument function dispatching on kind: kind 0 sends a String and a Boolean to
 * LinkManager.handleEvent, any other kind sends a LinkInterface and a Boolean to
 * VehicleLinkManager.handleLinkEvent.
 */
package com.seldetec.drtview.mavlink.link.manager;

import com.seldetec.drtview.mavlink.link.core.LinkInterface;

import app.coroutines.flow.i_2;

public final class LinkManagerBiFactory implements app.coroutines.flow.BinaryFunction {
    public final int kind;

    public LinkManagerBiFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Arguments are cast without checks, so a wrong type throws ClassCastException, while a
        // null passes the cast unchanged.
        switch (this.kind) {
            case 0:
                return LinkManager.handleEvent((String) first, (Boolean) second);
            default:
                return VehicleLinkManager.handleLinkEvent((LinkInterface) first, (Boolean) second);
        }
    }
}
