// Stand-in for Compose ui's Alignment.Companion under the mission panel's invented name: k1.v_2's values.
package app.ui.modifier;

public final class AlignmentSet {
    public static final ui.Alignment TopStart = k1.v_2.goto_;
    public static final ui.Alignment TopEnd = k1.v_2.break_;
    public static final ui.Alignment BottomStart = k1.v_2.throw_;
    public static final ui.VerticalAlignment CenterVertically = k1.v_2.import_;
    public static final ui.HorizontalAlignment Start = k1.v_2.public_;

    private AlignmentSet() {
    }
}
