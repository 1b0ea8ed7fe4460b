/*
 * No-argument action that sends one vehicle command through the MainViewModel's mavlinkManager and
 * then calls $onDismiss. $r8$classId 0 calls armVehicle, 1 calls forceArmVehicle, and any other
 * value calls disarmVehicle.
 */
package app.hud;

import app.vehicle2.MainViewModel;
import com.seldetec.drtview.mavlink.MavlinkManager;

public final class VehicleArmAction implements app.coroutines.flow.NullaryFunction {
    public final int $r8$classId;
    public final MainViewModel $source;
    public final db.l_2 $onDismiss;

    public VehicleArmAction(MainViewModel mainViewModel, db.l_2 nullaryFunction, int i) {
        this.$r8$classId = i;
        this.$source = mainViewModel;
        this.$onDismiss = nullaryFunction;
    }

    @Override // db.l_2
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // mavlinkManager is read from $source at each invoke rather than captured in the
                // constructor, so a later change to that field is seen.
                MavlinkManager mavlinkManager = this.$source.mavlinkManager;
                // When mavlinkManager is null the command is skipped but $onDismiss still runs, so
                // the dismissal happens whether or not anything was sent.
                if (mavlinkManager != null) {
                    mavlinkManager.armVehicle();
                }
                this.$onDismiss.invoke();
                return pa.r_2.for_;
            case 1:
                MavlinkManager mavlinkManager2 = this.$source.mavlinkManager;
                if (mavlinkManager2 != null) {
                    mavlinkManager2.forceArmVehicle();
                }
                this.$onDismiss.invoke();
                return pa.r_2.for_;
            default:
                MavlinkManager mavlinkManager3 = this.$source.mavlinkManager;
                if (mavlinkManager3 != null) {
                    mavlinkManager3.disarmVehicle();
                }
                this.$onDismiss.invoke();
                return pa.r_2.for_;
        }
    }
}
