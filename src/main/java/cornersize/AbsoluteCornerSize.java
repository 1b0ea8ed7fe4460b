package cornersize;

import unit.DataSink;
import unit.Point2;

/**
 * Fixed corner radius in dp. The shape size is ignored and only density affects the result.
 */
public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteCornerSize AbsoluteCornerSize)) {
            return false;
        }
        return Point2.isEqual(this.size, AbsoluteCornerSize.size);
    }

    @Override
    public final float computePixels(long shapeSize, DataSink density) {
        return density.toPx(this.size);
    }

    /**
     * Hash uses the raw float bits.
     */
    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
