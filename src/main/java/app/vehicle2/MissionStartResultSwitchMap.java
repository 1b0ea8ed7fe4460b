/*
 * Maps MissionStartResult ordinals to small case numbers: STARTED 1, MODE_NOT_CHANGED 2,
 * ARM_REJECTED 3, CANCELLED 4, and any other constant 0.
 */
package app.vehicle2;

import com.seldetec.drtview.mavlink.MissionStartResult;

public abstract class MissionStartResultSwitchMap {
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$MissionStartResult;

    static {
        int[] map = new int[MissionStartResult.values().length];
        try {
            // Each entry has its own catch, so a constant absent at run time leaves its slot at 0
            // instead of failing class initialization.
            map[MissionStartResult.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MissionStartResult.MODE_NOT_CHANGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MissionStartResult.ARM_REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[MissionStartResult.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$MissionStartResult = map;
    }
}
