/*
 * Fills three tables at class load, each turning an enum ordinal into a case number for a switch:
 * one over TelemetryItem, one over Px4Preflight.ArmSummary and one over TriState. The
 * TelemetryItem and TriState tables are kept in the two static fields. Every store sits in its own
 * try, so a NoSuchFieldError skips only that slot.
 */
package app.display;

import ui.toggle.TriState;

import com.seldetec.drtview.mavlink.Px4Preflight;

public abstract /* synthetic */ class TelemetryItemSwitchMap {
    public static final int[] $SwitchMap$app$display$TelemetryItem;
    public static final int[] $SwitchMap$app$state$TriState;

    static {
        // Slots are indexed by fixed ordinals. ESC (10) maps to 1, and GPS through EKF (1 to 7)
        // map to 2 through 8. ARMING (0) maps to 9, FC_TEMP (8) to 10 and CONTROLLER_BATTERY (9)
        // to 11.
        int[] itemMap = new int[TelemetryItem.values().length];
        try {
            itemMap[10] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[0] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[8] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            itemMap[9] = 11;
        } catch (NoSuchFieldError e) {}
        // ArmSummary slots go by ordinal(): ARMED 1, READY_TO_ARM 2, CHECK_BEFORE_ARM 3 and
        // NOT_READY 4. Any other constant keeps 0.
        int[] armMap = new int[Px4Preflight.ArmSummary.values().length];
        try {
            armMap[Px4Preflight.ArmSummary.ARMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            armMap[Px4Preflight.ArmSummary.READY_TO_ARM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            armMap[Px4Preflight.ArmSummary.CHECK_BEFORE_ARM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            armMap[Px4Preflight.ArmSummary.NOT_READY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$display$TelemetryItem = itemMap;
        // TriState slots are set by fixed position in reverse: ordinal 2 gets 1, ordinal 1 gets 2
        // and ordinal 0 gets 3.
        int[] stateMap = new int[TriState.values().length];
        try {
            stateMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$state$TriState = stateMap;
    }
}
