/*
 * Immutable pair of floats, bearingDeg and meters, with value equality, hashing and a readable
 * toString.
 */
package app.hud;

public final class StationReadout {
    public final float bearingDeg;
    public final float meters;

    public StationReadout(float f, float f2) {
        this.bearingDeg = f;
        this.meters = f2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StationReadout)) {
            return false;
        }
        StationReadout stationReadout = (StationReadout) other;
        // Float.compare makes NaN equal to NaN and separates 0.0f from -0.0f, so equal objects
        // always share a hash.
        return Float.compare(this.bearingDeg, stationReadout.bearingDeg) == 0 && Float.compare(this.meters, stationReadout.meters) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash of bearingDeg times 31, plus the hash of meters.
        return Float.hashCode(this.meters) + (Float.hashCode(this.bearingDeg) * 31);
    }

    @Override
    public final String toString() {
        return "StationReadout(bearingDeg=" + this.bearingDeg + ", meters=" + this.meters + ")";
    }
}
