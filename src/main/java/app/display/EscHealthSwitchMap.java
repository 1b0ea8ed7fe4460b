/*
 * Builds, once at class load, a table from each EscHealth constant's ordinal to a case number:
 * MISSING 1, STALE 2, RECEIVING 3, OK 4, FAULT 5.
 */
package app.display;

import com.seldetec.drtview.data.esc.EscHealth;

public abstract /* synthetic */ class EscHealthSwitchMap {
    public static final int[] $SwitchMap$com$drt$drtview$data$esc$EscHealth;

    static {
        int[] healthMap = new int[EscHealth.values().length];
        // Each store has its own try, so a constant missing from the EscHealth loaded at run time
        // leaves its slot at 0 and the rest still fill.
        try {
            healthMap[EscHealth.MISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            healthMap[EscHealth.STALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            healthMap[EscHealth.RECEIVING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            healthMap[EscHealth.OK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            healthMap[EscHealth.FAULT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$data$esc$EscHealth = healthMap;
    }
}
