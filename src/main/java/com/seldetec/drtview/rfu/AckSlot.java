/*
 * Slot contract: read the current command, store a pending record, or empty it.
 */
package com.seldetec.drtview.rfu;

public interface AckSlot {
    RfuProtocol current();

    void set(RfuPendingRecord pr);

    void clear();
}
