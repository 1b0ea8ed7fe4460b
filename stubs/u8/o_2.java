// Stand-in for the map library's LatLng (R8 name u8.o_2) that AirspaceManager keeps zone outlines in: the lowest of
// the LatLng2 names (coords.LatLng2 has the fields), so an outline point passes as any of them.
package u8;

public final class o_2 extends app.map.LatLng2 {
    /** Latitude, degrees. */
    public final double for_;
    /** Longitude, degrees. */
    public final double new_;

    public o_2(double latitude, double longitude) {
        super(latitude, longitude);
        this.for_ = latitude;
        this.new_ = longitude;
    }
}
