package com.seldetec.drtview.data.actuator;

import app.enums.EnumListView;

import runtime.LangSupport;

/// Outcome of handling a low-level actuator command ACK.
public enum ActuatorAckOutcome {
    HANDLED,
    STOP_ABANDONED;

    /**
     * Built once from values(), so getEntries always returns the same list view.
     */
    private static final EnumListView $ENTRIES = LangSupport.entriesOf(values());

    public static EnumListView getEntries() {
        return $ENTRIES;
    }
}
