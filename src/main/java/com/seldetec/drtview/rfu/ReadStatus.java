/*
 * Outcomes of reading stored data: absent, lost, or needing decryption.
 */
package com.seldetec.drtview.rfu;

public enum ReadStatus {
    ABSENT,
    UNREADABLE_DATA_LOST,
    DECRYPT
}
