package app.display;

import app.hud.StatusSwitchMaps;

/* The lookup tables StatusRowsKt's switches use: the arm summary's is StatusSwitchMaps' (ARMED 1, READY_TO_ARM 2,
 * CHECK_BEFORE_ARM 3, NOT_READY 4). */
public final class StatusRowsWhenMappings {
    public static final int[] armSummary = StatusSwitchMaps.$SwitchMap$com$drt$drtview$mavlink$Px4Preflight$ArmSummary;

    private StatusRowsWhenMappings() {
    }
}
