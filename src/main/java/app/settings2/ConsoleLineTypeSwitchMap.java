/*
 * Builds a lookup from ConsoleLineType ordinal to a switch case number: ERROR gets 1, WARN 2 and
 * NORMAL 3, and any other constant keeps the default 0.
 */
package app.settings2;

import com.seldetec.drtview.mavlink.ConsoleLineType;

public abstract class ConsoleLineTypeSwitchMap {
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$ConsoleLineType;

    static {
        int[] ordinals = new int[ConsoleLineType.values().length];
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError for that entry only and class init still completes.
        try {
            ordinals[ConsoleLineType.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ConsoleLineType.WARN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinals[ConsoleLineType.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$drt$drtview$mavlink$ConsoleLineType = ordinals;
    }
}
