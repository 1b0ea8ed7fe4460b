// Stand-in for Compose ui's Alignment.Companion under an invented name: the same alignments as k1.v_2.
package ui;

public final class Alignments {
    public static final Alignment CENTER = k1.v_2.class_;
    public static final Alignment TOP_START = k1.v_2.goto_;
    public static final Alignment BOTTOM_START = k1.v_2.throw_;
    public static final Alignment BOTTOM_END = k1.v_2.final_;

    private Alignments() {
    }
}
