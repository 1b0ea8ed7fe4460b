/*
 * Mutable point with x and y coordinates and a temperature. It is delivered through
 * CameraStateListener, and toString prints all three fields.
 */
package camera.state;

public final class ThermalPoint {
    public int pointX;
    public int pointY;
    public float pointTemp;

    // Every instance of this class compares equal to every other one.
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof ThermalPoint;
        }
    }

    public final int hashCode() {
        // A constant hash keeps hashCode consistent with the all-equal equals, but a hashed set
        // can hold at most one ThermalPoint.
        return Integer.hashCode(0);
    }

    public final String toString() {
        return "pointX: " + this.pointX + ", pointY: " + this.pointY + ", pointTemp: " + this.pointTemp;
    }
}
