// Stand-in for Compose ui's vector defaults (VectorKt) under an invented name.
package app.vector;

public final class VectorConstants {
    /** DefaultFillType (PathFillType.NonZero) */
    public static final int DEFAULT_FILL_TYPE = 0;

    private VectorConstants() {
    }

    /** DefaultFillType, the throttle gauge's name */
    public static final int fillColor = DEFAULT_FILL_TYPE;
}
