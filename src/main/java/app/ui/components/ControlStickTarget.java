/*
 * A value pair of an axis number and a float direction, with equality and hashing built from both
 * fields so instances can serve as map keys or be compared.
 */
package app.ui.components;

public final class ControlStickTarget {
    public final int axis;
    public final float direction;

    public ControlStickTarget(float direction, int axis) {
        this.axis = axis;
        this.direction = direction;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ControlStickTarget) {
                ControlStickTarget other = (ControlStickTarget) o;
                // Float.compare treats two NaN directions as equal and tells 0.0 apart from -0.0,
                // unlike ==.
                if (axis == other.axis && Float.compare(direction, other.direction) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is 31 times axis plus Float.hashCode(direction). Equal instances therefore
        // hash alike.
        int result = Integer.hashCode(axis) * 31;
        return Float.hashCode(direction) + result;
    }

    @Override
    public final String toString() {
        return "ControlStickTarget(axis=" + axis + ", direction=" + direction + ")";
    }
}
