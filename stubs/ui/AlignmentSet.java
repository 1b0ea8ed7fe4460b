// Stand-in for Compose ui's Alignment.Companion (vertical members) under an invented name: k1.v_2's values.
package ui;

public final class AlignmentSet {
    public static final VerticalAlignment CENTER_VERTICALLY = k1.v_2.import_;

    private AlignmentSet() {
    }
}
