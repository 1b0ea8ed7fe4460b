/*
 * Immutable value holding a string resource id and two float distances. Equality and hashing use
 * all three fields.
 */
package app.settings2;

import app.playback.PlayerUtils;

public final class VehiclePreset {
    public final float cpDist;
    public final float gfMaxVerDist;
    public final int nameRes;

    public VehiclePreset(int nameRes, float cpDist, float gfMaxVerDist) {
        this.nameRes = nameRes;
        this.cpDist = cpDist;
        this.gfMaxVerDist = gfMaxVerDist;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof VehiclePreset)) {
                return false;
            }
            VehiclePreset vehiclePreset = (VehiclePreset) obj;
            // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0f as different from
            // -0.0f.
            if (this.nameRes != vehiclePreset.nameRes || Float.compare(this.cpDist, vehiclePreset.cpDist) != 0 || Float.compare(this.gfMaxVerDist, vehiclePreset.gfMaxVerDist) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = PlayerUtils.hashFloat(Integer.hashCode(this.nameRes) * 31, this.cpDist, 31);
        // The combined hash of nameRes and cpDist is added to the Float.hashCode of gfMaxVerDist.
        return Float.hashCode(this.gfMaxVerDist) + hash;
    }

    @Override
    public final String toString() {
        return "VehiclePreset(nameRes=" + nameRes + ", cpDist=" + cpDist + ", gfMaxVerDist=" + gfMaxVerDist + ")";
    }
}
