/*
 * A single mutable slot for one pending record, read and written through volatile so that other
 * threads see the latest set or clear.
 */
package com.seldetec.drtview.rfu;

public final class AckHolder implements AckSlot {

    public volatile RfuPendingRecord cached;

    @Override
    public final RfuProtocol current() {
        // Reads the volatile field once, so the null check and the wrapped value see the same
        // record; each call returns a new Present, or NullCommand.EMPTY when empty.
        RfuPendingRecord cached = this.cached;
        if (cached != null) {
            return new Present(cached);
        }
        return NullCommand.EMPTY;
    }

    @Override
    public final void set(RfuPendingRecord rfuPendingRecord) {
        this.cached = rfuPendingRecord;
    }

    @Override
    public final void clear() {
        this.cached = null;
    }

}
