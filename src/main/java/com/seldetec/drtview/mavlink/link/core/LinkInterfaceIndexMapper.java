/*
 * IntUnaryOperator that passes each int to LinkInterface.decrementIfPositive, so that call can be
 * used wherever a standard int mapping is expected.
 */
package com.seldetec.drtview.mavlink.link.core;

import java.util.function.IntUnaryOperator;

public final class LinkInterfaceIndexMapper implements IntUnaryOperator {

    public LinkInterfaceIndexMapper() {
    }

    @Override
    public final int applyAsInt(int i) {
        return LinkInterface.decrementIfPositive(i);
    }
}
