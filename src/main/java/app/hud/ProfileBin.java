/*
 * Immutable value holding an int index and the floats bearingDeg and meters, with equality,
 * hashing and text all built from the three fields.
 */
package app.hud;

import app.playback.PlayerUtils;

public final class ProfileBin {
    public final float bearingDeg;
    public final int index;
    public final float meters;

    public ProfileBin(int i, float bearingDeg, float meters) {
        this.index = i;
        this.bearingDeg = bearingDeg;
        this.meters = meters;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileBin)) {
            return false;
        }
        ProfileBin profileBin = (ProfileBin) other;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as unequal to -0.0f,
        // which matches Float.hashCode.
        return this.index == profileBin.index && Float.compare(this.bearingDeg, profileBin.bearingDeg) == 0 && Float.compare(this.meters, profileBin.meters) == 0;
    }

    @Override
    public final int hashCode() {
        int iHashCode = Integer.hashCode(this.index) * 31;
        float f = this.bearingDeg;
        // The running hash and bearingDeg go through PlayerUtils.hashFloat with 31, and the hash
        // of meters is then added without a further multiply.
        int iHashFloat = PlayerUtils.hashFloat(iHashCode, f, 31);
        return Float.hashCode(this.meters) + iHashFloat;
    }

    @Override
    public final String toString() {
        return "ProfileBin(index=" + this.index + ", bearingDeg=" + this.bearingDeg + ", meters=" + this.meters + ")";
    }
}
