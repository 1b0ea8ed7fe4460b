// Stand-in for Compose ui's clipToBounds under an invented name (app/ui2/StreamViewKt): hands on to o1.ja_2.try_.
package app.alignment;

public final class Alignment {
    private Alignment() {
    }

    /** Modifier.clipToBounds() */
    public static k1.AnyModifier alignmentOf(k1.k_2 modifier) {
        return o1.ja_2.try_(modifier);
    }
}
