/*
 * Forwards a two-argument invoke to one of four panel functions, chosen by the $r8$classId set in
 * the constructor. Each call gets the stored MainViewModel, $onDismiss and the first argument. Ids
 * 0, 1 and 2 go to the confirm, arm and disarm dialog functions, and any other id opens the plan
 * panel.
 */
package app.hud;

import app.vehicle2.MainViewModel;

public final class ActionDispatcher implements app.coroutines.flow.BinaryFunction {
    public final int $r8$classId;
    public final MainViewModel $source;
    public final db.l_2 $onDismiss;

    /**
     * The third int argument is not stored; only the fourth one selects the case.
     */
    public ActionDispatcher(MainViewModel mainViewModel, db.l_2 nullaryFunction, int i, int i2) {
        this.$r8$classId = i2;
        this.$source = mainViewModel;
        this.$onDismiss = nullaryFunction;
    }

    @Override // db.i_2
    public final Object invoke(Object p0, Object p1) {
        w0.i_2 p02 = (w0.i_2) p0;
        ((Integer) p1).getClass();
        switch (this.$r8$classId) {
            case 0:
                ModeSelectorKt.showConfirmDialog(this.$source, this.$onDismiss, p02, w0.j_2.volatile_(57));
                return pa.r_2.for_;
            case 1:
                ModeSelectorKt.showArmDialog(this.$source, this.$onDismiss, p02, w0.j_2.volatile_(57));
                return pa.r_2.for_;
            case 2:
                ModeSelectorKt.showDisarmDialog(this.$source, this.$onDismiss, p02, w0.j_2.volatile_(57));
                return pa.r_2.for_;
            default:
                MissionPlanPanel.showPlanPanel(this.$source, this.$onDismiss::invoke, (app.compose2.Composer) p02, w0.j_2.volatile_(9));
                return pa.r_2.for_;
        }
    }
}
