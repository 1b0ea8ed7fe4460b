/*
 * Writes each location update into the given state as a new LatLng2 that holds only latitude and
 * longitude.
 */
package app.map;

import android.location.Location;
import android.location.LocationListener;
import app.geo.LatLng2;

public final class LocationUpdateListener implements LocationListener {
    public final w0.v0_2 location;

    public LocationUpdateListener(w0.v0_2 location) {
        this.location = location;
    }

    @Override
    public final void onLocationChanged(Location androidLocation) {
        // Throws NullPointerException for a null location before any state is written.
        androidLocation.getClass();
        LatLng2 latLng = new LatLng2(androidLocation.getLatitude(), androidLocation.getLongitude());
        location.setValue(latLng);
    }
}
