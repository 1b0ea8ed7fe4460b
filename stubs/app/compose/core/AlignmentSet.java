// Stand-in for Compose ui's Alignment.Companion under an invented name: the k1.v_2 values.
package app.compose.core;

public final class AlignmentSet {
    /** Alignment.Top */
    public static final Alignment TOP_START = k1.v_2.while_;
    /** Alignment.Start */
    public static final Arrangement START = k1.v_2.public_;
    /** Alignment.Center */
    public static final ColorKey FILLED = k1.v_2.class_;
    /** Alignment.CenterVertically */
    public static final Alignment CENTER = k1.v_2.import_;

    private AlignmentSet() {
    }
}
