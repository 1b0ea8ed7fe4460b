/*
 * Builds a table indexed by AlertLevel ordinal that gives CRITICAL 1, WARNING 2 and NONE 3, for
 * use as switch case numbers.
 */
package app.telemetry2;

public abstract class AlertLevelMapping {
    public static final int[] $SwitchMap$app$telemetry2$AlertLevel;

    static {
        int[] mapping = new int[AlertLevel.values().length];
        // Each slot has its own try, so a constant absent at run time leaves that slot 0.
        try {
            mapping[AlertLevel.CRITICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AlertLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AlertLevel.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$telemetry2$AlertLevel = mapping;
    }
}
