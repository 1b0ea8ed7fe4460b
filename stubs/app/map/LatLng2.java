// The map's latitude/longitude pair under another name (see coords.LatLng2).
package app.map;

public class LatLng2 extends app.geo.LatLng2 {
    public LatLng2(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
