/*
 * Send progress: idle, sending, delivered, or no response.
 */
package com.seldetec.drtview.rfu;

public enum SendPhase {
    IDLE,
    SENDING,
    DELIVERED,
    NO_RESPONSE
}
