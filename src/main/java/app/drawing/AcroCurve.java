/*
 * Holds one immutable set of acro rate-curve settings (maximum rate, expo, super-expo, deadzone)
 * as a value type. equals compares all four floats with Float.compare, so NaN matches NaN and 0.0
 * differs from -0.0, and hashCode hashes the same four fields so equal curves get equal hashes.
 */
package app.drawing;

import app.playback.PlayerUtils;

public final class AcroCurve {
    public final float deadzone;
    public final float expo;
    public final float rateMax;
    public final float superExpo;

    public AcroCurve(float rateMax, float expo, float superExpo, float deadzone) {
        this.rateMax = rateMax;
        this.expo = expo;
        this.superExpo = superExpo;
        this.deadzone = deadzone;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcroCurve)) {
            return false;
        }
        AcroCurve acroCurve = (AcroCurve) obj;
        return Float.compare(this.rateMax, acroCurve.rateMax) == 0 && Float.compare(this.expo, acroCurve.expo) == 0 && Float.compare(this.superExpo, acroCurve.superExpo) == 0 && Float.compare(this.deadzone, acroCurve.deadzone) == 0;
    }

    public final int hashCode() {
        // rateMax is hashed first and deadzone is added last without a multiplier, so reordering
        // these terms changes every hash value.
        return Float.hashCode(this.deadzone) + PlayerUtils.hashFloat(PlayerUtils.hashFloat(Float.hashCode(this.rateMax) * 31, this.expo, 31), this.superExpo, 31);
    }

    public final String toString() {
        return "AcroCurve(rateMax=" + this.rateMax + ", expo=" + this.expo + ", superExpo=" + this.superExpo + ", deadzone=" + this.deadzone + ")";
    }
}
