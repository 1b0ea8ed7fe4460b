/*
 * Builds ordinal-to-case tables in its static initializer, with each write inside its own try that
 * catches NoSuchFieldError.
 */
package app.vehicle2;

import app.panel.PanelMode;
import app.phase.PhaseKind;
import app.status.StatusKind;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$status$StatusKind;

    static {
        // Slots 0 to 3 get cases 1 to 4, so ordinal n maps to n+1.
        int[] statusMap = new int[StatusKind.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] panelMap = new int[PanelMode.values().length];
        try {
            panelMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        // The published table is sized by PanelMode's constant count; index 1 holds case 1 and
        // every other index stays 0.
        $SwitchMap$app$status$StatusKind = panelMap;
        int[] phaseMap = new int[PhaseKind.values().length];
        try {
            phaseMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
