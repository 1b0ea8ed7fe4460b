// Stand-in for Compose foundation's Arrangement under an invented name: the s.ne values.
package layout;

public final class Arrangements {
    public static final HorizontalArrangement start = s.ne.for_;

    private Arrangements() {
    }
}
