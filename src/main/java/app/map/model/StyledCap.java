/*
 * A LineCap with a style code that only toString reads: 0 gives [ButtCap], 1 gives [RoundCap], any
 * other value gives [SquareCap].
 */
package app.map.model;

public final class StyledCap extends LineCap {
    public final int style;

    /**
     * Uses type 0, no bitmap or width, and style 0.
     */
    public StyledCap() {
        super(0, null, null);
        this.style = 0;
    }

    @Override
    public final String toString() {
        switch (this.style) {
            case 0:
                return "[ButtCap]";
            case 1:
                return "[RoundCap]";
            default:
                return "[SquareCap]";
        }
    }

    public StyledCap(int type, ObjectWrapperHolder bitmapDescriptor, Float bitmapRefWidth, int style) {
        super(type, bitmapDescriptor, bitmapRefWidth);
        this.style = style;
    }
}
