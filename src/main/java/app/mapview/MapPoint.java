package app.mapview;

/** A resolved map position: x the latitude and y the longitude, in degrees (MapScreenKt makes its LatLng2 from them). */
public final class MapPoint {
    public final double x;
    public final double y;

    public MapPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
