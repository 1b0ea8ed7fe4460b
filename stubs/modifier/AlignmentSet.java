// Stand-in for Compose ui's Alignment.Companion values under the HUD overlay's invented name (k1.v_2).
package modifier;

public final class AlignmentSet {
    /** CenterHorizontally */
    public static final HorizontalAlignment centerAlignment = k1.v_2.return_;
    /** TopStart */
    public static final Alignment startAlignment = k1.v_2.goto_;
    /** CenterEnd */
    public static final Alignment endAlignment = k1.v_2.this_;
    /** TopCenter */
    public static final Alignment contentAlignment = k1.v_2.const_;
    /** CenterVertically */
    public static final VerticalAlignment labelRowAlignment = k1.v_2.import_;
    /** CenterVertically */
    public static final VerticalAlignment rowAlignment = k1.v_2.import_;

    private AlignmentSet() {
    }
}
