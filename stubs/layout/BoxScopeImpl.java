// Stand-in for Compose foundation's BoxScopeInstance under an invented name: align, as s.j_2.for_.
package layout;

public final class BoxScopeImpl {
    public static final BoxScopeImpl INSTANCE = new BoxScopeImpl();

    private BoxScopeImpl() {
    }

    public k1.AnyModifier align(k1.k_2 modifier, k1.ly_2 alignment) {
        return s.j_2.for_.for_(modifier, alignment);
    }
}
