// Stand-in for Compose foundation's BoxScopeInstance (align), a BoxScope (s.i_2).
package s;

public final class j_2 extends i_2 {
    public static final j_2 for_ = new j_2();

    private j_2() {
    }

    /** matchParentSize() on the empty modifier */
    public k1.AnyModifier new_() {
        return k1.Element.on(k1.h_2.for_, "matchParentSize");
    }

    /** align(modifier, alignment) */
    public k1.AnyModifier for_(k1.k_2 modifier, k1.ly_2 alignment) {
        return k1.Element.on(modifier, "align", alignment);
    }
}
