/*
 * Two rotation directions; getEntries returns the same $ENTRIES, built once from values().
 */
package com.seldetec.drtview.data;

public enum SpinDirection {
    CW, CCW;

    private static final xa.l_2 $ENTRIES = rb.ba_2.this_(values());

    public static xa.l_2 getEntries() {
        return $ENTRIES;
    }
}
