// Stand-in for Compose foundation's CircleShape under an invented name (a0.ly_2.for_).
package theme;

public final class Shapes {
    private Shapes() {
    }

    /** CircleShape (the status light's error badge) */
    public static r1.h0_2 badge() {
        return a0.ly_2.for_;
    }
}
