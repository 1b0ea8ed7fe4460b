// Stand-in for Compose ui's Alignment.Companion under an invented name: the k1.v_2 values.
package app.ui.core;

public final class AlignmentSet {
    /** Alignment.CenterHorizontally (the safety page's collision row) */
    public static final k1.e_2 CENTER = k1.v_2.return_;

    private AlignmentSet() {
    }
}
