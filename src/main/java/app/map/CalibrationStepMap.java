/*
 * Maps each CalibrationStep ordinal to 1, 2 or 3 for DONE, FAILED and CANCELLED; every other step
 * keeps 0.
 */
package app.map;

import com.seldetec.drtview.mavlink.CalibrationStep;

public abstract class CalibrationStepMap {
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$CalibrationStep;

    static {
        int[] map = new int[CalibrationStep.values().length];
        // Catching NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
        try {
            map[CalibrationStep.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CalibrationStep.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CalibrationStep.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$CalibrationStep = map;
    }
}
