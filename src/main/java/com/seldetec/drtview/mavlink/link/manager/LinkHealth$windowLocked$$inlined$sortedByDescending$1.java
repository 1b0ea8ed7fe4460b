/*
 * Comparator over Map.Entry objects with Integer values, used by LinkHealth.windowLocked to order
 * per-message send counts.
 */
package com.seldetec.drtview.mavlink.link.manager;

import java.util.Comparator;
import java.util.Map;

public final class LinkHealth$windowLocked$$inlined$sortedByDescending$1<T> implements Comparator {

    public LinkHealth$windowLocked$$inlined$sortedByDescending$1() {
    }

    @Override
    public final int compare(Object a, Object b) {
        // Passes b's value before a's, the reverse of compare's own argument order.
        return rb.ba_2.goto_((Integer) ((Map.Entry) b).getValue(), (Integer) ((Map.Entry) a).getValue());
    }
}
