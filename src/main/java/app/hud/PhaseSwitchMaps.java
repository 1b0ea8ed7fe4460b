/*
 * Builds a table once, at class initialisation, that maps each MapSearchStore.Phase ordinal to a
 * case number from 1 to 5, so a switch can branch on a phase by its ordinal. Slots that are not
 * set stay 0.
 */
package app.hud;

import com.seldetec.drtview.data.geo.MapSearchStore;

// Map-search phase ordinal → switch case table.
public abstract class PhaseSwitchMaps {
    public static final int[] $SwitchMap$com$drt$drtview$data$geo$MapSearchStore$Phase;

    static {
        int[] phaseMap = new int[MapSearchStore.Phase.values().length];
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0 and the rest of the initialiser still runs.
        try {
            phaseMap[MapSearchStore.Phase.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[MapSearchStore.Phase.SEARCHING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[MapSearchStore.Phase.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[MapSearchStore.Phase.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[MapSearchStore.Phase.FOUND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$data$geo$MapSearchStore$Phase = phaseMap;
    }
}
