/*
 * Single-argument function that dispatches on kind to a LinkHealth, LinkManager or
 * VehicleLinkManager helper.
 */
package com.seldetec.drtview.mavlink.link.manager;

import com.seldetec.drtview.mavlink.link.core.LinkInterface;

import app.coroutines.flow.d_2;

import java.util.Map;

public final class ComponentFunction implements app.coroutines.flow.UnaryFunction {
    public final int kind;

    public ComponentFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 renders a map entry as key, space, value; kind 1 maps a String key; any other
        // kind maps a LinkInterface. A wrong argument type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return LinkHealth.formatEntry((Map.Entry) value);
            case 1:
                return LinkManager.mapKey((String) value);
            default:
                return VehicleLinkManager.mapLink((LinkInterface) value);
        }
    }
}
