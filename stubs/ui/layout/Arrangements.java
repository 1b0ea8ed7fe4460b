// Stand-in for Compose foundation's Arrangement under the mission panel's invented name: the s.ne values.
package ui.layout;

public final class Arrangements {
    public static final s.ba_2 Start = s.ne.for_;
    public static final s.ba_2 Top = s.ne.try_;
    public static final s.ba_2 SpaceBetween = s.ne.goto_;

    private Arrangements() {
    }

    public static s.ba_2 getStart() {
        return Start;
    }

    /** spacedBy(space) */
    public static s.ba_2 spacedBy(float space) {
        return s.ne.break_(space);
    }
}
