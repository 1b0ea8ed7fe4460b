/*
 * Send outcomes; RfuUpdateController treats only ACCEPTED as success and gives the store-error and
 * unrecoverable results their own reasons.
 */
package com.seldetec.drtview.rfu;

/**
 * 원격 명령 송신 결과.
 */
public enum RfuSendResult {
    ACCEPTED,
    BUSY,
    NO_COMPANION,
    AUTH_NOT_ESTABLISHED,
    NOT_ATTACHED,
    INVALID_WIFI_INPUT,
    INVALID_INPUT,
    PENDING_STORE_ERROR,
    PENDING_UNRECOVERABLE,
    RFU_UNSUPPORTED;
}
