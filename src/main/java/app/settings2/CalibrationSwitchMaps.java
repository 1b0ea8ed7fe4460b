/*
 * Builds three lookup tables, one per calibration enum (type, guide, side), each turning a
 * constant's ordinal into a fixed case number starting at 1. Switch code elsewhere can then branch
 * on stable numbers instead of ordinals. Each table is sized to the enum's current constant count
 * and is filled once, in the static initializer.
 */
package app.settings2;

import com.seldetec.drtview.mavlink.CalibrationGuide;
import com.seldetec.drtview.mavlink.CalibrationSide;
import com.seldetec.drtview.mavlink.CalibrationType;

public abstract class CalibrationSwitchMaps {
    /**
     * Indexed by CalibrationType ordinal, GYRO to COMPASS give 1 to 4. A slot that is never
     * assigned stays 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$CalibrationType;
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$CalibrationGuide;
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$CalibrationSide;

    static {
        int[] typeMap = new int[CalibrationType.values().length];
        // Each assignment has its own try, so a constant absent from the enum at run time raises
        // NoSuchFieldError for that entry only. The rest of the table is still filled, and the
        // missing entry stays 0.
        try {
            typeMap[CalibrationType.GYRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[CalibrationType.ACCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[CalibrationType.LEVEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[CalibrationType.COMPASS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The array is published to the final field only after every entry has been written.
        $SwitchMap$com$drt$drtview$mavlink$CalibrationType = typeMap;
        int[] guideMap = new int[CalibrationGuide.values().length];
        try {
            guideMap[CalibrationGuide.IN_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            guideMap[CalibrationGuide.HOLD_STILL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            guideMap[CalibrationGuide.ROTATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            guideMap[CalibrationGuide.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$CalibrationGuide = guideMap;
        // Side numbers run from DOWN=1 to BACK=6, with NONE=7. For example, if UP had ordinal 0,
        // sideMap[0] would hold 2.
        int[] sideMap = new int[CalibrationSide.values().length];
        try {
            sideMap[CalibrationSide.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[CalibrationSide.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[CalibrationSide.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[CalibrationSide.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[CalibrationSide.FRONT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[CalibrationSide.BACK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[CalibrationSide.NONE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$CalibrationSide = sideMap;
    }
}
