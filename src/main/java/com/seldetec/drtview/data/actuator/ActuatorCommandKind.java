package com.seldetec.drtview.data.actuator;

import app.enums.EnumListView;

import runtime.LangSupport;

/// Kind of a queued low-level actuator command, with the MAV_CMD it is sent as.
public enum ActuatorCommandKind {
    TEST(310),
    /**
     * STOP shares MAV_CMD 310 with TEST; only the enum kind tells the two apart.
     */
    STOP(310),
    CONFIGURE(311);

    private static final EnumListView $ENTRIES = LangSupport.entriesOf(values());

    /// MAV_CMD id: MAV_CMD_ACTUATOR_TEST (310) for TEST/STOP, MAV_CMD_CONFIGURE_ACTUATOR
    /// (311) for CONFIGURE.
    private final int mavCommand;

    ActuatorCommandKind(int mavCommand) {
        this.mavCommand = mavCommand;
    }

    public static EnumListView getEntries() {
        return $ENTRIES;
    }

    public final int getMavCommand() {
        return mavCommand;
    }
}
