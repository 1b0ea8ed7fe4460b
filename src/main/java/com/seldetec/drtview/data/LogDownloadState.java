/*
 * Lists the four stages of a log download; getEntries returns the same $ENTRIES object, built once
 * from values().
 */
package com.seldetec.drtview.data;

/** Log download lifecycle. */
public enum LogDownloadState {
    IDLE, LISTING, DOWNLOADING, ERASING;

    private static final xa.l_2 $ENTRIES = rb.ba_2.this_(values());

    public static xa.l_2 getEntries() {
        return $ENTRIES;
    }
}
