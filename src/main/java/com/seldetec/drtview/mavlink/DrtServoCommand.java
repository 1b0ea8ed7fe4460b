/*
 * Translates a servo command into the action code and float parameter used with MAV_CMD 31100. The
 * six command kinds map by ordinal onto four actions, and the sweep and stab actions carry a mode
 * value.
 */
package com.seldetec.drtview.mavlink;

import pool.ErrorReporter;
import app.servo.ServoCommand;
import tuples.Pair2;

public final class DrtServoCommand {

    public static final DrtServoCommand INSTANCE = new DrtServoCommand();
    public static final int MAV_CMD = 31100;
    public static final int ACTION_POSITION = 0;
    public static final int ACTION_SWEEP = 1;
    public static final int ACTION_STAB = 2;
    public static final int ACTION_STOP = 3;
    private DrtServoCommand() {}

    /** Maps a [ServoCommand] + its [value] to the (action, parameter) pair. */
    public Pair2<Integer, Float> of(ServoCommand command, int value) {
        // Dispatching on ordinal ties these cases to the ServoCommand declaration order, so
        // reordering that enum changes the mapping. Only ordinal 0 forwards value: for example, 90
        // gives (0, 90.0).
        switch (command.ordinal()) {
            case 0: return new Pair2<>(ACTION_POSITION, (float) value);
            case 1: return new Pair2<>(ACTION_SWEEP, 1f);
            case 2: return new Pair2<>(ACTION_SWEEP, 2f);
            case 3: return new Pair2<>(ACTION_STOP, 0f);
            case 4: return new Pair2<>(ACTION_STAB, 1f);
            case 5: return new Pair2<>(ACTION_STAB, 0f);
        }
        // Any ordinal past 5 is reported and yields null.
        ErrorReporter.reportUnreachable();
        return null;
    }
}
