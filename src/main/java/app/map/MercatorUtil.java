package app.map;

/**
 * Converts between latitude/longitude and normalized Web Mercator coordinates in the range 0 to 1,
 * and scales world values by zoom relative to level 18.
 */
public abstract class MercatorUtil {
    public static final int MIN_ZOOM = 0;
    /**
     * 2^18 * 256 = 67,108,864, the pixel width of the world at zoom 18 with 256-pixel tiles.
     */
    public static final double WORLD_SIZE = Math.pow(2.0d, 18) * 256.0d;

    public static final pa.ne latLngToWorld(double lat, double lng) {
        double latRad = Math.toRadians(lat);
        // y = (1 - ln(tan φ + sec φ) / π) / 2, so the equator gives 0.5, and values grow without
        // bound toward the poles.
        double y = (1.0d - Math.log(Math.tan(latRad) + (1.0d / Math.cos(latRad))) / 3.141592653589793d) / 2.0d;
        // For example, longitude 0 gives 0.5 and longitude -180 gives 0.
        Double x = (lng + 180.0d) / 360.0d;
        pa.ne it = new pa.ne(x, y);
        return it;
    }

    public static final pa.ne worldToLatLng(double worldX, double worldY) {
        // The result is latitude first, then longitude, while latLngToWorld takes (lat, lng) and
        // returns (x, y).
        Double d = Double.valueOf(Math.toDegrees(Math.atan(Math.sinh((1.0d - 2.0d * worldY) * 3.141592653589793d))));
        Double valueOf = Double.valueOf((360.0d * worldX) - 180.0d);
        pa.ne it = new pa.ne(d, valueOf);
        return it;
    }

    public static final double worldToPixel(double zoom, double value) {
        // At zoom 18 the factor is 1, and each level below halves it; for example, zoom 16
        // multiplies by 0.25.
        return Math.pow(2.0d, zoom - 18) * value;
    }
}
