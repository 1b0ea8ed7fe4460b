/*
 * Immutable value holding six float readings, three angles and their rates, with field-by-field
 * equality, a matching hash and a readable string form.
 */
package app.net;

// Gimbal attitude angles and their rates.
public final class GimbalAttitude {
    public final float yaw;
    public final float pitch;
    public final float roll;
    public final float yawRate;
    public final float pitchRate;
    public final float rollRate;

    public GimbalAttitude(float yaw, float pitch, float roll, float yawRate, float pitchRate, float rollRate) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
        this.yawRate = yawRate;
        this.pitchRate = pitchRate;
        this.rollRate = rollRate;
    }

    /**
     * Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==, so
     * an attitude holding NaN still equals its copy.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GimbalAttitude)) return false;
        GimbalAttitude that = (GimbalAttitude) other;
        if (Float.compare(yaw, that.yaw) != 0) return false;
        if (Float.compare(pitch, that.pitch) != 0) return false;
        if (Float.compare(roll, that.roll) != 0) return false;
        if (Float.compare(yawRate, that.yawRate) != 0) return false;
        if (Float.compare(pitchRate, that.pitchRate) != 0) return false;
        return Float.compare(rollRate, that.rollRate) == 0;
    }

    @Override
    public int hashCode() {
        // Float.hashCode agrees with Float.compare on NaN and signed zero, keeping equal objects'
        // hashes equal; each step multiplies by 31 before adding the next field.
        int hash = Float.hashCode(yaw);
        hash = hash * 31 + Float.hashCode(pitch);
        hash = hash * 31 + Float.hashCode(roll);
        hash = hash * 31 + Float.hashCode(yawRate);
        hash = hash * 31 + Float.hashCode(pitchRate);
        return hash * 31 + Float.hashCode(rollRate);
    }

    @Override
    public String toString() {
        return "SiyiGimbalAttitude(yaw=" + yaw + ", pitch=" + pitch + ", roll=" + roll +
                ", yawRate=" + yawRate + ", pitchRate=" + pitchRate + ", rollRate=" + rollRate + ")";
    }
}
