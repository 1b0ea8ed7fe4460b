/*
 * Copies the stored coordinates into latitudeState and longitudeState, sets showSearchState to
 * true and clears pendingTarget on the view model, all in one call with no arguments.
 */
package app.map;

import app.vehicle2.MainViewModel;

public final class ClearSearchAction implements app.coroutines.flow.NullaryFunction {
    public final double latitude;
    public final double longitude;
    public final MainViewModel mapModel;
    public final w0.v0_2 latitudeState;
    public final w0.v0_2 longitudeState;
    public final w0.v0_2 showSearchState;

    public ClearSearchAction(double latitude, double longitude, MainViewModel mapModel, w0.v0_2 latitudeState, w0.v0_2 longitudeState, w0.v0_2 showSearchState) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapModel = mapModel;
        this.latitudeState = latitudeState;
        this.longitudeState = longitudeState;
        this.showSearchState = showSearchState;
    }

    @Override
    public final Object invoke() {
        Double lat = latitude;
        latitudeState.setValue(lat);
        Double lon = longitude;
        longitudeState.setValue(lon);
        Boolean b = Boolean.TRUE;
        showSearchState.setValue(b);
        // Clearing pendingTarget drops any target set by an armed map tap once these coordinates
        // are placed in state.
        mapModel.pendingTarget.setValue(null);
        return pa.r_2.for_;
    }
}
