package com.seldetec.drtview.data.actuator;

import app.enums.EnumListView;

import runtime.LangSupport;

/// State of the motor assignment procedure; IDLE is the default.
public enum MotorAssignmentState {
    IDLE,
    RUNNING,
    /**
     * shouldCancelMotorAssignment treats every state other than IDLE as active, COMPLETED
     * included.
     */
    COMPLETED;

    private static final EnumListView $ENTRIES = LangSupport.entriesOf(values());

    public static EnumListView getEntries() {
        return $ENTRIES;
    }
}
