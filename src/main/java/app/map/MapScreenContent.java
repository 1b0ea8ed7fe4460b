/*
 * Holds every argument of DroneScreenKt.showFlightHud and, when invoked with the composer and an
 * Integer, replays them in the same order. padding and height are the two exceptions, since they
 * are not passed on directly and become the two flags words instead.
 */
package app.map;

import app.vehicle2.MainViewModel;

public final class MapScreenContent implements app.coroutines.flow.BinaryFunction {
    public final MainViewModel mapModel;
    public final boolean showHome;
    public final boolean showGeofence;
    public final boolean showAirspace;
    public final long lastUpdateNanos;
    public final db.l_2 onHomeClick;
    public final db.l_2 onTapMap;
    public final db.i_2 onMissionSelected;
    public final db.i_2 onWaypointSelected;
    public final boolean showRoute;
    public final db.d_2 onCameraMove;
    public final db.d_2 onTileClick;
    public final boolean isSatellite;
    public final db.d_2 onMapLoaded;
    public final db.l_2 onZoomChange;
    public final int maxZoom;
    public final boolean isTracking;
    public final db.l_2 onDismiss;
    public final db.d_2 onSelect;
    /**
     * Not a layout value in this class: it only feeds the first flags word.
     */
    public final int padding;
    /**
     * Likewise, it only feeds the second flags word.
     */
    public final int height;

    public MapScreenContent(MainViewModel mapModel, boolean showHome, boolean showGeofence, boolean showAirspace, long lastUpdateNanos, db.l_2 onHomeClick, db.l_2 onTapMap,
                            db.i_2 onMissionSelected, db.i_2 onWaypointSelected, boolean showRoute, db.d_2 onCameraMove, db.d_2 onTileClick, boolean isSatellite,
                            db.d_2 onMapLoaded, db.l_2 onZoomChange, int maxZoom, boolean isTracking, db.l_2 onDismiss, db.d_2 onSelect, int padding, int height) {
        this.mapModel = mapModel;
        this.showHome = showHome;
        this.showGeofence = showGeofence;
        this.showAirspace = showAirspace;
        this.lastUpdateNanos = lastUpdateNanos;
        this.onHomeClick = onHomeClick;
        this.onTapMap = onTapMap;
        this.onMissionSelected = onMissionSelected;
        this.onWaypointSelected = onWaypointSelected;
        this.showRoute = showRoute;
        this.onCameraMove = onCameraMove;
        this.onTileClick = onTileClick;
        this.isSatellite = isSatellite;
        this.onMapLoaded = onMapLoaded;
        this.onZoomChange = onZoomChange;
        this.maxZoom = maxZoom;
        this.isTracking = isTracking;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.padding = padding;
        this.height = height;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        w0.i_2 composer = (w0.i_2) o;
        ((Integer) o1).getClass();
        // padding | 1 forces the low bit on, so padding 0 and padding 1 both give volatile_(1),
        // while height goes through unchanged.
        int changed = w0.j_2.volatile_(padding | 1);
        int changed1 = w0.j_2.volatile_(height);
        // Argument order must match showFlightHud's parameter list exactly. Several arguments
        // share a type, so a swap would still compile: onCameraMove, onTileClick, onMapLoaded and
        // onSelect are all db.d_2, and onMissionSelected and onWaypointSelected are both db.i_2.
        DroneScreenKt.showFlightHud(mapModel, showHome, showGeofence, showAirspace, lastUpdateNanos, onHomeClick, onTapMap,
                onMissionSelected, onWaypointSelected, showRoute, onCameraMove, onTileClick, isSatellite, onMapLoaded, onZoomChange,
                maxZoom, isTracking, onDismiss, onSelect, composer, changed, changed1);
        return pa.r_2.for_;
    }
}
