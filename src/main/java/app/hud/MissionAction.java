package app.hud;

import com.seldetec.drtview.mavlink.mission.MissionItem;

/**
 * $modeName, $onClick and $currentMode hold different types per variant. The casts in invoke must
 * match the constructor that set $r8$classId. (Variant 0, the mode item's restart, which nothing constructs, is
 * moved aside verbatim to MissionActionMovedCases.java, left out.)
 */
public final class MissionAction implements app.coroutines.flow.BinaryFunction {
    public final int $r8$classId;
    public final int $$changed;
    public final Object $currentMode;
    public final boolean $isActive;
    public final Object $modeName;
    public final pa.e_2 $onClick;
    public final int $selectedMarkerIndex;

    @Override // db.i_2
    public final Object invoke(Object p0, Object p1) {
        switch (this.$r8$classId) {
            default:
                w0.i_2 composer = (w0.i_2) p0;
                ((Integer) p1).intValue();
                // Bit 0 of $$changed is set before the row is redrawn.
                MissionPlanPanel.MissionItemRow(this.$selectedMarkerIndex, (MissionItem) this.$modeName, this.$isActive, (app.coroutines.flow.NullaryFunction) this.$onClick, (app.coroutines.flow.NullaryFunction) this.$currentMode, (app.compose2.Composer) composer, w0.j_2.volatile_(this.$$changed | 1));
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
