/*
 * Immutable value pairing a distance in meters with an integer bin, with value equality, a
 * matching hash and a readable string form, used as an EdgeKey.
 */
package app.hud;

public final class IsolatedObstacle implements EdgeKey {
    public final int bin;
    public final float meters;

    public IsolatedObstacle(float meters, int bin) {
        this.bin = bin;
        this.meters = meters;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsolatedObstacle)) {
            return false;
        }
        IsolatedObstacle isolatedObstacle = (IsolatedObstacle) obj;
        if (this.bin != isolatedObstacle.bin) {
            return false;
        }
        // Float.compare counts NaN as equal to itself and 0.0 as unequal to -0.0, which agrees
        // with Float.hashCode.
        return Float.compare(this.meters, isolatedObstacle.meters) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.meters) + (Integer.hashCode(this.bin) * 31);
    }

    @Override
    public final String toString() {
        return "Isolated(bin=" + this.bin + ", meters=" + this.meters + ")";
    }
}
