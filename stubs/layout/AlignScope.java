// Stand-in for Compose foundation's BoxScopeInstance under the HUD overlay's invented name: align, as s.j_2.for_.
package layout;

public final class AlignScope {
    public static final AlignScope instance = new AlignScope();

    private AlignScope() {
    }

    public k1.AnyModifier align(k1.k_2 modifier, k1.ly_2 alignment) {
        return s.j_2.for_.for_(modifier, alignment);
    }
}
