/*
 * Flow collector whose kind picks the handling. Kind 0 forwards each routed packet to
 * MainViewModel.handleRoutedPacket. Any other kind reacts to a live vehicle by requesting a
 * boundary sync from the MAVLink manager and restoring the parameter cache.
 */
package app.vehicle2;

import com.seldetec.drtview.mavlink.MavlinkManagerCore;
import com.seldetec.drtview.mavlink.RoutedPacket;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class VehicleFlowCollector implements FlowCollector {
    public final int kind;
    public final MainViewModel owner;

    public VehicleFlowCollector(int i, MainViewModel mainViewModel) {
        this.kind = i;
        this.owner = mainViewModel;
    }

    public final Object emit(Object obj, Continuation continuation) {
        MainViewModel mainViewModel;
        switch (this.kind) {
            case 0:
                Object outcome = MainViewModel.handleRoutedPacket(this.owner, (RoutedPacket) obj, continuation);
                // A suspended outcome is passed up so the collecting coroutine suspends too, and
                // any finished outcome collapses to Unit.
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            default:
                // Null or retired vehicles do nothing, and restoreParamCache runs even when no
                // manager is set.
                if (((Vehicle) obj) != null && !((Vehicle)obj).isRetired()) {
                    mainViewModel = this.owner;
                    MavlinkManagerCore mavlinkManager = mainViewModel.mavlinkManager;
                    if (mavlinkManager != null) {
                        mavlinkManager.requestActiveVehicleBoundarySync();
                    }
                    mainViewModel.restoreParamCache();
                }
                return Unit.INSTANCE;
        }
    }
}
