/*
 * An immutable value holding two integer bins and a float distance. It is compared field by field,
 * so equal edges hash alike and can serve as keys.
 */
package app.hud;

import app.util.ObjectHelpers;

public final class Edge implements EdgeKey {
    public final int fromBin;
    public final int toBin;
    public final float meters;

    /**
     * Arguments come in the order fromBin, meters, toBin, which differs from the field order, so
     * swapping the two ints at a call site still compiles.
     */
    public Edge(int fromBin, float meters, int toBin) {
        this.fromBin = fromBin;
        this.toBin = toBin;
        this.meters = meters;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Edge)) {
            return false;
        }
        Edge edge = (Edge) obj;
        if (this.fromBin != edge.fromBin) {
            return false;
        }
        if (this.toBin != edge.toBin) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.meters, edge.meters) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.meters) + ObjectHelpers.hashInt(this.toBin, Integer.hashCode(this.fromBin) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = ObjectHelpers.concat("Edge(fromBin=", this.fromBin, ", toBin=", this.toBin, ", meters=");
        sb.append(this.meters);
        sb.append(")");
        return sb.toString();
    }
}
