package cornersize;

import checks.Logger2;
import geometry.Dimensions;
import unit.DataSink;

/**
 * Corner radius as a percentage of the shape's shorter side.
 */
public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        // An out-of-range value is reported but still stored and used.
        if (percent < 0.0f || percent > 100.0f) {
            Logger2.report("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize PercentCornerSize)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode.
        return Float.compare(this.percent, PercentCornerSize.percent) == 0;
    }

    @Override
    public final float computePixels(long shapeSize, DataSink density) {
        // For example, 50% on a 200×120 shape gives 60 px.
        return (this.percent / 100.0f) * Dimensions.minDimension(shapeSize);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
