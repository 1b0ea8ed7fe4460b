// Stand-in for Compose foundation-layout's size modifiers under an invented name: each member hands on to s.o1_2.
package ui.layout;

public final class SizeModifiers {
    private SizeModifiers() {
    }

    /** Modifier.size(size.dp). */
    public static k1.k_2 sized(k1.k_2 modifier, float size) {
        return s.o1_2.import_(modifier, size);
    }
}
