// Stand-in for Compose ui's Alignment.Companion under an invented name: the k1.v_2 values.
package app.modifier;

public final class AlignmentSet {
    /** Alignment.Center */
    public static final ColorKey Center = k1.v_2.class_;
    /** Alignment.CenterHorizontally */
    public static final k1.e_2 topCenter = k1.v_2.return_;
    /** Alignment.Bottom */
    public static final AlignmentKey BottomAction = k1.v_2.native_;
    /** Alignment.CenterVertically */
    public static final AlignmentKey centerStart = k1.v_2.import_;

    /** Alignment.CenterHorizontally (the safety page's failsafe column) */
    public static final k1.e_2 center = k1.v_2.return_;

    private AlignmentSet() {
    }
}
