/*
 * Builds a table at class initialisation that maps ThrottleRiskBand ordinals to cases 1, 2 and 3
 * for NORMAL, WARNING and DANGER. ThrottleGauge switches on it to pick colours, and slots that are
 * not set stay 0.
 */
package app.hud;

import com.seldetec.drtview.data.propulsion.ThrottleRiskBand;

// Throttle risk band ordinal → switch case table.
public abstract class RiskBandSwitchMaps {
    public static final int[] $SwitchMap$com$drt$drtview$data$propulsion$ThrottleRiskBand;

    static {
        int[] bandMap = new int[ThrottleRiskBand.values().length];
        // A constant missing at run time leaves only its own slot at 0.
        try {
            bandMap[ThrottleRiskBand.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bandMap[ThrottleRiskBand.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bandMap[ThrottleRiskBand.DANGER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$data$propulsion$ThrottleRiskBand = bandMap;
    }
}
