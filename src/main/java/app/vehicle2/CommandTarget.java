/*
 * Immutable value holding a mission command target: a latitude, a longitude and a radius in
 * metres. equals and hashCode compare all three fields, so two targets built from the same numbers
 * are interchangeable as map keys or in sets.
 */
package app.vehicle2;

/**
 * 미션 명령 대상의 좌표와 반경.
 */
public final class CommandTarget {

    public final double lat;

    public final double lon;

    public final float radiusM;

    public CommandTarget(double lat, double lon, float radiusM) {
        this.lat = lat;
        this.lon = lon;
        this.radiusM = radiusM;
    }

    public int hashCode() {
        // Each field's hash is folded in with the factor 31, in the same order as equals compares
        // them, so equal targets always give equal hashes.
        int result = Double.hashCode(this.lat);
        result = result * 31 + Double.hashCode(this.lon); return result * 31 + Float.hashCode(this.radiusM);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CommandTarget)) {
            return false;
        } else if (Double.compare(this.lat, ((CommandTarget)obj).lat) != 0) {
            return false;
        } else if (Double.compare(this.lon, ((CommandTarget)obj).lon) != 0) {
            return false;
        } else {
            // Float.compare keeps the radius check consistent with Float.hashCode in the same way.
            return Float.compare(this.radiusM, ((CommandTarget)obj).radiusM) == 0;
        }
    }

    public String toString() {
        return "CommandTarget(lat=" + this.lat + ", lon=" + this.lon + ", radiusM=" + this.radiusM + ")";
    }
}
