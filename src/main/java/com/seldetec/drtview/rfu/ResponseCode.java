/*
 * Nine response outcomes, plus one shared Policy created with argument 7.
 */
package com.seldetec.drtview.rfu;

import dialog.Policy;

public enum ResponseCode {
    TERMINAL_OK,
    TERMINAL_FAIL,
    NOT_EXECUTED,
    ABANDONED,
    CONFLICT_RETRY,
    IN_PROGRESS,
    RATE_LIMITED,
    NOT_FOUND,
    FATAL;

    public static final Policy retryPolicy = new Policy(7);
}
