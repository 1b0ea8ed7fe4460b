// Stand-in for Compose foundation's BoxScopeInstance under another invented name: align, as s.j_2.for_.
package layout;

public final class BoxScopeInstance {
    public static final BoxScopeInstance INSTANCE = new BoxScopeInstance();

    private BoxScopeInstance() {
    }

    public k1.AnyModifier align(k1.k_2 modifier, k1.ly_2 alignment) {
        return s.j_2.for_.for_(modifier, alignment);
    }
}
