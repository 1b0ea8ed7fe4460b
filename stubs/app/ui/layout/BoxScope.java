// Stand-in for Compose foundation's BoxScopeInstance under an invented name: align, as s.j_2.for_.
package app.ui.layout;

public final class BoxScope {
    public static final BoxScope INSTANCE = new BoxScope();

    private BoxScope() {
    }

    public k1.AnyModifier align(k1.k_2 modifier, k1.ly_2 alignment) {
        return s.j_2.for_.for_(modifier, alignment);
    }
}
