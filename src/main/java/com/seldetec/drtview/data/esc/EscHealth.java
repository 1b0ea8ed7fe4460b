/*
 * Lists five ESC slot states; getEntries returns a list view built once from values() when the
 * class loads.
 */
package com.seldetec.drtview.data.esc;

import app.enums.EnumListView;

import runtime.LangSupport;

/// Health of one per-motor ESC slot.
public enum EscHealth {
    MISSING,
    STALE,
    RECEIVING,
    OK,
    FAULT;

    private static final EnumListView $ENTRIES = LangSupport.entriesOf(values());

    public static EnumListView getEntries() {
        return $ENTRIES;
    }
}
