/*
 * Immutable two-dimensional point of doubles with value-based equality, hashing and text form.
 */
package app.core;

public final class Point2 {
    public final double xCoord;
    public final double yCoord;

    public Point2(double x, double y) {
        this.xCoord = x;
        this.yCoord = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Point2)) {
            return false;
        }
        Point2 point2 = (Point2) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equality consistent with Double.hashCode.
        return Double.compare(this.xCoord, point2.xCoord) == 0 && Double.compare(this.yCoord, point2.yCoord) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the x hash plus the y hash.
        return Double.hashCode(this.yCoord) + (Double.hashCode(this.xCoord) * 31);
    }

    @Override
    public final String toString() {
        return "Point(x=" + this.xCoord + ", y=" + this.yCoord + ")";
    }
}
