/*
 * A scale mode that carries an explicit scale factor and compares by that factor's value.
 */
package ui;

public final class ForcedScale extends ScaleMode {
    public final double scale;

    public ForcedScale(final double scale) {
        this.scale = scale;
    }

    /**
     * Double.compare makes NaN equal NaN and keeps 0.0 apart from -0.0, which agrees with
     * Double.hashCode in hashCode.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        Double value;
        if (!(other instanceof ForcedScale)) {
            value = null;
        }
        else {
            value = ((ForcedScale) other).scale;
        }
        return value != null && Double.compare(this.scale, value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.scale);
    }

    @Override
    public String toString() {
        return "Forced(scale=" + this.scale + ")";
    }
}
