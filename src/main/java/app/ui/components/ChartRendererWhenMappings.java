package app.ui.components;

import app.telemetry2.ToneLevel;

/* Ordinal lookup table used by ChartRenderer's switches over ToneLevel. */
public final class ChartRendererWhenMappings {
    /** Indexed by ordinal: NORMAL 1, CAUTION 2, DANGER 3, MUTED 4. */
    public static final int[] $SwitchMap$app$telemetry2$ToneLevel;

    static {
        int[] table = new int[ToneLevel.values().length];
        table[ToneLevel.NORMAL.ordinal()] = 1;
        table[ToneLevel.CAUTION.ordinal()] = 2;
        table[ToneLevel.DANGER.ordinal()] = 3;
        table[ToneLevel.MUTED.ordinal()] = 4;
        $SwitchMap$app$telemetry2$ToneLevel = table;
    }

    private ChartRendererWhenMappings() {
    }
}
