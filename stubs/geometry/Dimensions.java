// Stand-in for Compose ui-geometry's Size statics under an invented name (Size packed as two floats).
package geometry;

public final class Dimensions {
    private Dimensions() {
    }

    /** Size.width */
    public static float widthOf(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize >>> 32));
    }

    /** Size.minDimension, under the arming guide's name */
    public static float minSide(long packedSize) {
        return minDimension(packedSize);
    }

    /** Size.minDimension */
    public static float minDimension(long packedSize) {
        float width = Float.intBitsToFloat((int) (packedSize >>> 32));
        float height = Float.intBitsToFloat((int) packedSize);
        return Math.min(Math.abs(width), Math.abs(height));
    }
}
