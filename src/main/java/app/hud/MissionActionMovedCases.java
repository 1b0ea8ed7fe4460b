package app.hud;

/**
 * MissionAction's variant 0 (the flight-mode item's restart, ModeSelectorKt.modeItem), which nothing in the program
 * constructs (the Kotlin ModeSelectorKt composes its items without it), moved aside verbatim from MissionAction.java
 * (left out).
 */
final class MissionActionMovedCases {
    public final int $r8$classId;
    public final int $$changed;
    public final Object $currentMode;
    public final boolean $isActive;
    public final Object $modeName;
    public final pa.e_2 $onClick;
    public final int $selectedMarkerIndex;

    /**
     * Variant 0: $modeName holds the mode label, $currentMode the modifier, and $onClick takes one
     * argument.
     */
    public MissionActionMovedCases(String str, int i, boolean z, db.d_2 unaryFunction, k1.k_2 modifier2, int i2) {
        this.$r8$classId = 0;
        this.$modeName = str;
        this.$selectedMarkerIndex = i;
        this.$isActive = z;
        this.$onClick = unaryFunction;
        this.$currentMode = modifier2;
        this.$$changed = i2;
    }

    public final Object invoke(Object p0, Object p1) {
        switch (this.$r8$classId) {
            case 0:
                w0.i_2 p02 = (w0.i_2) p0;
                ((Integer) p1).getClass();
                ModeSelectorKt.modeItem((String) this.$modeName, this.$selectedMarkerIndex, this.$isActive, (db.d_2) this.$onClick, (k1.k_2) this.$currentMode, p02, w0.j_2.volatile_(this.$$changed | 1));
                return pa.r_2.for_;
            default:
                return null;
        }
    }
}
