package com.seldetec.drtview.data.actuator;

import app.enums.EnumListView;

import runtime.LangSupport;

/// Why an active motor test was halted internally.
public enum ActuatorStopReason {
    LINK_DELAY,
    CHANNEL_REFRESH;

    /**
     * Cached once from values(); getEntries returns this same view each call.
     */
    private static final EnumListView $ENTRIES = LangSupport.entriesOf(values());

    public static EnumListView getEntries() {
        return $ENTRIES;
    }
}
