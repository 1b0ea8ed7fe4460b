// Stand-in for Compose ui's Alignment.Companion under an invented name: the k1.v_2 values.
package ui.layout;

public final class Alignments {
    public static final ui.BoxAlignment topStart = k1.v_2.goto_;
    public static final ui.BoxAlignment topCenter = k1.v_2.const_;
    public static final ui.BoxAlignment center = k1.v_2.class_;

    /** Arrangement.spacedBy(space) under this name (the status bar's mode label row) */
    public static s.ba_2 scaled(float space) {
        return s.ne.break_(space);
    }

    /** Arrangement.spacedBy(space) under the safety page's name (SafetyActionContent's column) */
    public static s.ba_2 alignmentOf(float space) {
        return s.ne.break_(space);
    }

    /** Arrangement.spacedBy(space) under the HUD overlay's name */
    public static s.ba_2 spacing(float space) {
        return s.ne.break_(space);
    }
    public static final ui.BoxAlignment centerEnd = k1.v_2.this_;
    public static final ui.BoxAlignment centerStart = k1.v_2.catch_;
    public static final ui.BoxAlignment topEnd = k1.v_2.break_;
    public static final ui.VerticalAlignment centerVertically = k1.v_2.import_;
    /** Alignment.Top, CenterHorizontally, Start (the arming guide's rows and columns) */
    public static final ui.VerticalAlignment top = k1.v_2.while_;
    public static final ui.HorizontalAlignment centerHorizontally = k1.v_2.return_;
    public static final ui.HorizontalAlignment start = k1.v_2.public_;

    private Alignments() {
    }

    // Arrangement values under this name (the status centre's rows and columns).
    /** Arrangement.Start */
    public static final s.ba_2 START = s.ne.for_;
    /** Arrangement.Center */
    public static final s.ba_2 CENTER = s.ne.else_;
    /** Arrangement.Top */
    public static final s.ba_2 TOP = s.ne.try_;

    /** Arrangement.SpaceBetween */
    public static s.ba_2 center() {
        return s.ne.goto_;
    }

    /** Arrangement.Start, under the throttle gauge's name (its rows' horizontal arrangement) */
    public static final VerticalAlignments Vertical = s.ne.for_;
}
