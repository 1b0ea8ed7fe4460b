// Stand-in for Compose ui's clip modifier under an invented name: the same as o1.ja_2.new_.
package app.align;

public final class Alignment {
    private Alignment() {
    }

    /** Modifier.clip(shape) */
    public static k1.AnyModifier clip(k1.k_2 modifier, r1.h0_2 shape) {
        return o1.ja_2.new_(modifier, shape);
    }
}
