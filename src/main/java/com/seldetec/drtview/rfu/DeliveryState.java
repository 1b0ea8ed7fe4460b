/*
 * Lifecycle of an outbound message: in flight, unknown, or resolved.
 */
package com.seldetec.drtview.rfu;

public enum DeliveryState {
    IN_FLIGHT,
    UNKNOWN,
    RESOLVED,
}
