/*
 * Turns a map tap, given as two Doubles, into a state change on MainViewModel;
 * MercatorUtil.worldToLatLng converts the Doubles to latitude and longitude. Both modes first
 * clear pendingTap. In mode 0, a tap sets a tap target while a mission is being edited; otherwise
 * it clears pendingTarget and runs a callback. In the other mode, a tap sets pendingTarget while
 * the vehicle is armed outside editing; otherwise it shows a callout for the airspace at the
 * tapped point.
 */
package app.map;

import app.vehicle2.MainViewModel;
import com.seldetec.drtview.data.AirspaceManager;
import com.seldetec.drtview.mavlink.MavlinkStore;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class AirspaceTapHandler implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final AtomicReference pendingTap;
    public final MainViewModel mapModel;
    /**
     * What this holds depends on mode: mode 0 reads a db.l_2 callback from it, while the other
     * mode writes an AirspaceCallout or null into it.
     */
    public final w0.v0_2 calloutState;

    public AirspaceTapHandler(AtomicReference pendingTap, MainViewModel mapModel, w0.v0_2 state, int mode) {
        this.mode = mode;
        this.pendingTap = pendingTap;
        this.mapModel = mapModel;
        this.calloutState = state;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        Double d = (Double) o;
        switch (mode) {
            case 0:
                double lat = d;
                double lon = (Double) o1;
                this.pendingTap.set(null);
                MainViewModel mapModel = this.mapModel;
                if ((Boolean) mapModel.missionEditing.getValue()) {
                    pa.ne ne1 = MercatorUtil.worldToLatLng(lat, lon);
                    // goto_ of the converted value is passed on as latitude and this_ as
                    // longitude.
                    MainViewModel.setTapTarget(mapModel, ((Number) ne1.goto_).doubleValue(), ((Number) ne1.this_).doubleValue());
                } else {
                    mapModel.pendingTarget.setValue(null);
                    ((db.l_2) this.calloutState.getValue()).invoke();
                }
                return pa.r_2.for_;
            default:
                lat = d;
                lon = (Double) o1;
                AtomicReference pendingTap = this.pendingTap;
                pendingTap.set(null);
                pa.ne ne1 = MercatorUtil.worldToLatLng(lat, lon);
                double latLat = ((Number) ne1.goto_).doubleValue();
                double latLon = ((Number) ne1.this_).doubleValue();
                mapModel = this.mapModel;
                // When the vehicle is armed outside mission editing, a tap sets pendingTarget
                // instead of opening a callout; when it is disarmed or editing, the tap looks up
                // airspaces.
                if (!(Boolean) mapModel.missionEditing.getValue() && (Boolean) MavlinkStore.INSTANCE.isArmed().getValue()) {
                    MutableStateFlow flow = mapModel.pendingTarget;
                    Double d1 = latLat;
                    Double d2 = latLon;
                    flow.setValue(new pa.ne(d1, d2));
                } else {
                    // Pick the airspace at the tapped point whose type has the lowest ordinal
                    Iterator<AirspaceManager.AirspaceInfo> iterator = AirspaceManager.INSTANCE.getAirspaceInfoForLocation(latLat, latLon).iterator();
                    Object nearest;
                    if (!iterator.hasNext()) {
                        nearest = null;
                    } else {
                        nearest = iterator.next();
                        if (iterator.hasNext()) {
                            int ordinal = ((AirspaceManager.AirspaceInfo) nearest).getType().ordinal();
                            do {
                                Object next = iterator.next();
                                int nextOrdinal = ((AirspaceManager.AirspaceInfo) next).getType().ordinal();
                                // The strict > keeps the earlier airspace when ordinals are equal;
                                // for ordinals 2, 0, 0 the second item wins.
                                if (ordinal > nextOrdinal) {
                                    nearest = next;
                                    ordinal = nextOrdinal;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    AirspaceManager.AirspaceInfo info = (AirspaceManager.AirspaceInfo) nearest;
                    // With no airspace at the point, the state is set to null. The callout stores
                    // the incoming lat and lon, not latLat and latLon.
                    AirspaceCallout callout = info != null ? new AirspaceCallout(info, lat, lon, System.currentTimeMillis()) : null;
                    calloutState.setValue(callout);
                }
                return pa.r_2.for_;
        }
    }
}
