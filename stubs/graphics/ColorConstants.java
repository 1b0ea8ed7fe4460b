// Stand-in for Compose ui-graphics' Color constants under an invented name (packed longs, as r1.n_2).
package graphics;

public final class ColorConstants {
    public static final long unspecified = r1.n_2.class_;
    public static final long black = r1.n_2.new_;

    private ColorConstants() {
    }

    /** The hash seed R8 left beside colour reads (unused by the result). */
    public static final int marker = 0;
}
