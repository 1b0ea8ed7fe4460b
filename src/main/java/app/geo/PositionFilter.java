package app.geo;

import app.mapview.MapPoint;

/** Where the tile map centres its vehicle ring and camera follow: the vehicle, else the phone, else nowhere. */
public final class PositionFilter {
    private PositionFilter() {
    }

    /**
     * The vehicle's position while it has one (a 0.0 latitude or longitude is the store's "no fix", as the home marker
     * reads it); otherwise the phone's location (null until rememberMapIconState's locator has one); otherwise null.
     */
    public static MapPoint resolve(double vehicleLatitude, double vehicleLongitude, Double phoneLatitude,
            Double phoneLongitude) {
        if (vehicleLatitude != 0.0 && vehicleLongitude != 0.0) {
            return new MapPoint(vehicleLatitude, vehicleLongitude);
        }
        if (phoneLatitude != null && phoneLongitude != null) {
            return new MapPoint(phoneLatitude, phoneLongitude);
        }
        return null;
    }
}
