/*
 * Immutable pair of distance and velocity coefficients with value equality. Because Float.compare
 * is used, NaN equals NaN while 0.0 and -0.0 differ, and Float.hashCode agrees with both cases.
 * With values 1.0 and 2.0, toString gives "FlingResult(distanceCoefficient=1.0,
 * velocityCoefficient=2.0)".
 */
package fling.ui;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FlingResult) {
                FlingResult result = (FlingResult)other;
                if (Float.compare(this.distanceCoefficient, result.distanceCoefficient) == 0 && Float.compare(this.velocityCoefficient, result.velocityCoefficient) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Hashes as 31 times the distance hash plus the velocity hash, covering the same two
        // fields that equals compares.
        int result = Float.hashCode(this.distanceCoefficient);
        return result * 31 + Float.hashCode(this.velocityCoefficient);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FlingResult(distanceCoefficient=");
        builder.append(this.distanceCoefficient);
        builder.append(", ");
        builder.append("velocityCoefficient=");
        builder.append(this.velocityCoefficient);
        builder.append(')');
        return builder.toString();
    }
}
