// Stand-in for Compose foundation's lazy list (LazyColumn / LazyRow internals, r9.l_2 under its R8 name): every
// item is composed in one node (nothing is lazy or scrolled here); content gets the stand-in LazyListScope; new_ is
// LazyVerticalGrid (the stand-in LazyGridScope).
package r9;

public final class l_2 {
    private l_2() {
    }

    public static void for_(k1.k_2 modifier, u.q_2 state, s.f1_2 contentPadding, boolean reverseLayout, o.s0_2 fling,
            boolean userScrollEnabled, m.b overscroll, k1.e_2 horizontalAlignment, s.ja_2 verticalArrangement,
            k1.a_2 verticalAlignment, s.ly_2 horizontalArrangement, db.d_2 content, w0.i_2 composer, int changed,
            int changed1, int defaults) {
        j2.LayoutNode.start(composer, modifier);
        content.invoke(new androidx.compose.foundation.lazy.ListScope());
        composer.endNode();
    }

    /** LazyVerticalGrid: every item in one node; content gets the stand-in LazyGridScope. */
    public static void new_(v.l_2 columns, k1.k_2 modifier, v.q_2 state, s.f1_2 contentPadding, s.ba_2 verticalArrangement,
            s.ba_2 horizontalArrangement, Object flingBehavior, boolean reverseLayout, Object overscroll, db.d_2 content,
            w0.i_2 composer, int changed, int changed1) {
        j2.LayoutNode.start(composer, modifier);
        content.invoke(new androidx.compose.foundation.lazy.grid.LazyGridScope());
        composer.endNode();
    }
}
