// Stand-in for Compose foundation's Arrangement object under an invented name (the arming guide, the mission panel):
// the s.ne values.
package ui.layout;

public final class Arrangements {
    /** Arrangement.Top */
    public static final layouts.VerticalArrangement top = s.ne.try_;
    /** Arrangement.Start */
    public static final s.ba_2 start = s.ne.for_;
    public static final s.ba_2 Start = s.ne.for_;
    public static final s.ba_2 Top = s.ne.try_;
    public static final s.ba_2 SpaceBetween = s.ne.goto_;

    private Arrangements() {
    }

    public static s.ba_2 getStart() {
        return Start;
    }

    /** Arrangement.spacedBy(space) */
    public static s.ba_2 spacedBy(float space) {
        return s.ne.break_(space);
    }
}
