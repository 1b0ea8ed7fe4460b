/*
 * Final outcomes recorded on a message, such as FAILED on timeout.
 */
package com.seldetec.drtview.rfu;

public enum ResultCode {
    OK,
    FAILED,
    NOT_EXECUTED,
    ABANDONED
}
