/*
 * Sends one command to the vehicle for a fixed position: action 0 flies there, and any other
 * action sets home there. Each branch acts only when mapModel.mavlinkManager is non-null, and
 * afterwards clears pendingTarget.
 */
package app.map;

import app.vehicle2.CommandKind;
import app.vehicle2.CommandTarget;
import app.vehicle2.MainViewModel;
import com.seldetec.drtview.mavlink.MavlinkManagerCore;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Map;

public final class MapHomeAction implements app.coroutines.flow.NullaryFunction {
    public final int action;
    public final MainViewModel mapModel;
    public final double latitude;
    public final double longitude;

    public MapHomeAction(double latitude, double longitude, int action, MainViewModel mapModel) {
        this.action = action;
        this.mapModel = mapModel;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                MainViewModel mapModel = this.mapModel;
                MavlinkManagerCore mavlinkManager = mapModel.mavlinkManager;
                // With no manager, nothing changes: missionModeFlow and pendingTarget keep their
                // values.
                if (mavlinkManager != null) {
                    double latitude = this.latitude;
                    double longitude = this.longitude;
                    mavlinkManager.goToLocation(latitude, longitude);
                    MutableStateFlow flow = mapModel.missionModeFlow;
                    // missionModeFlow holds a Map keyed by CommandKind; its value is read here and
                    // replaced through setValue below.
                    Map value = (Map) flow.getValue();
                    // A new go-to target replaces any orbit target
                    Map map = qa.s_2.g(CommandKind.Orbit, value);
                    // MapOverlayContent draws a circle only for Orbit entries, so this GoTo target
                    // gets a marker alone.
                    CommandTarget target = new CommandTarget(latitude, longitude, 0.0F);
                    flow.setValue(qa.s_2.i(map, new pa.ne(CommandKind.GoTo, target)));
                    mapModel.pendingTarget.setValue(null);
                }
                return pa.r_2.for_;
            default:
                mapModel = this.mapModel;
                mavlinkManager = mapModel.mavlinkManager;
                if (mavlinkManager != null) {
                    // Setting home leaves missionModeFlow alone, so any GoTo or Orbit entries stay
                    // in it.
                    mavlinkManager.setHomeAt(this.latitude, this.longitude);
                    mapModel.pendingTarget.setValue(null);
                }
                return pa.r_2.for_;
        }
    }
}
