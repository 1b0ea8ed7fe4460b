// The map's latitude/longitude pair (the app's map LatLng, which R8 named u8.o_2; AirspaceManager keeps zone outlines in
// it). One class under six names: coords.LatLng2 > geo.LatLng2 > app.mapview.LatLng2 > app.geo.LatLng2 > app.map.LatLng2
// > u8.o_2, each a subclass of the one before, so a value passes under every name; `lat`/`lon` are the same values
// under the names some callers read (`lng` too).
package coords;

public class LatLng2 {
    /** Degrees. */
    public final double latitude;
    public final double longitude;
    public final double lat;
    public final double lon;
    public final double lng;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.lat = latitude;
        this.lon = longitude;
        this.lng = longitude;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatLng2 && ((LatLng2) other).latitude == latitude && ((LatLng2) other).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "LatLng(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
