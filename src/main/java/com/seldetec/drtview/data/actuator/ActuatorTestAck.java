package com.seldetec.drtview.data.actuator;

import app.enums.EnumListView;

import runtime.LangSupport;

/// Typed outcome of an actuator test command. Everything except ACCEPTED and NO_RESPONSE
/// counts as a rejection.
public enum ActuatorTestAck {
    ACCEPTED,
    NO_RESPONSE,
    DENIED,
    UNSUPPORTED,
    TEMPORARILY_REJECTED,
    FAILED;

    private static final EnumListView $ENTRIES = LangSupport.entriesOf(values());

    public static EnumListView getEntries() {
        return $ENTRIES;
    }

    /**
     * NO_RESPONSE is not a rejection: a missing ACK is not treated as a refusal.
     */
    public final boolean isRejection() {
        return this != ACCEPTED && this != NO_RESPONSE;
    }
}
