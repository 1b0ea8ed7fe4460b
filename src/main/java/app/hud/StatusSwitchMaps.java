/*
 * Fills case tables at class initialisation. StatusType ordinals map to 1 to 4, and
 * Px4Preflight.ArmSummary ordinals map to 1 to 4; each table is published through its static
 * field. Two more arrays, sized by RfuMode and OverlayMode, are filled by fixed index rather than
 * by constant.
 */
package app.hud;

import com.seldetec.drtview.mavlink.Px4Preflight;
import com.seldetec.drtview.mavlink.StatusType;
import com.seldetec.drtview.rfu.RfuMode;

// Enum ordinal → switch case tables.
public abstract class StatusSwitchMaps {
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$StatusType;
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$Px4Preflight$ArmSummary;

    static {
        // Case numbers follow the order of the tries: CRITICAL 1, WARNING 2, ARMED 3, READY 4.
        // Ordinals of any other StatusType constant stay 0 and fall to a switch's default.
        int[] statusMap = new int[StatusType.values().length];
        try {
            statusMap[StatusType.CRITICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StatusType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StatusType.ARMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StatusType.READY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$StatusType = statusMap;
        // ArmSummary gets a separate table because its ordinals are independent of StatusType's.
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
        $SwitchMap$com$drt$drtview$mavlink$Px4Preflight$ArmSummary = armMap;
        // Indices 0, 1 and 2 receive cases 3, 2 and 1, reversing the order. These fixed indices
        // need RfuMode to have at least three constants, or the store throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch.
        int[] rfuMap = new int[RfuMode.values().length];
        try {
            rfuMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            rfuMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            rfuMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        // Slots 0 and 1 get cases 1 and 2; any further slots stay 0.
        int[] overlayMap = new int[OverlayMode.values().length];
        try {
            overlayMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            overlayMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
