// The map's latitude/longitude pair under another name (see coords.LatLng2).
package app.geo;

public class LatLng2 extends app.mapview.LatLng2 {
    public LatLng2(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
