package app.hud;

import com.seldetec.drtview.mavlink.mission.MissionItem;

/**
 * $modeName, $onClick and $currentMode hold different types per variant. The casts in invoke must
 * match the constructor that set $r8$classId.
 */
public final class MissionAction implements app.coroutines.flow.BinaryFunction {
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
    public MissionAction(String str, int i, boolean z, db.d_2 unaryFunction, k1.k_2 modifier2, int i2) {
        this.$r8$classId = 0;
        this.$modeName = str;
        this.$selectedMarkerIndex = i;
        this.$isActive = z;
        this.$onClick = unaryFunction;
        this.$currentMode = modifier2;
        this.$$changed = i2;
    }

    @Override // db.i_2
    public final Object invoke(Object p0, Object p1) {
        switch (this.$r8$classId) {
            case 0:
                w0.i_2 p02 = (w0.i_2) p0;
                ((Integer) p1).getClass();
                ModeSelectorKt.modeItem((String) this.$modeName, this.$selectedMarkerIndex, this.$isActive, (db.d_2) this.$onClick, (k1.k_2) this.$currentMode, p02, w0.j_2.volatile_(this.$$changed | 1));
                return pa.r_2.for_;
            default:
                w0.i_2 composer = (w0.i_2) p0;
                ((Integer) p1).intValue();
                // Bit 0 of $$changed is set before the row is redrawn.
                MissionPlanPanel.MissionItemRow(this.$selectedMarkerIndex, (MissionItem) this.$modeName, this.$isActive, (db.l_2) this.$onClick, (db.l_2) this.$currentMode, composer, w0.j_2.volatile_(this.$$changed | 1));
                return pa.r_2.for_;
        }
    }

    /**
     * Variant 1: $modeName holds the MissionItem, and both callbacks take no arguments.
     */
    public MissionAction(int i, MissionItem missionItem, boolean z, db.l_2 nullaryFunction, db.l_2 nullaryFunction2, int i2) {
        this.$r8$classId = 1;
        this.$selectedMarkerIndex = i;
        this.$modeName = missionItem;
        this.$isActive = z;
        this.$onClick = nullaryFunction;
        this.$currentMode = nullaryFunction2;
        this.$$changed = i2;
    }
}
