// Stand-in for Compose ui layout (androidx.compose.ui.layout) (h2.s_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package h2;

public class s_2 {
    public static k1.k_2 const_(k1.h_2 a0, Object a1) { return (k1.k_2) k1.Element.on(a0 instanceof k1.k_2 ? (k1.k_2) a0 : k1.h_2.for_, "const_", a1); }
    /** boundsInRoot(coordinates): nothing is laid out here, so Rect.Zero */
    public static q1.v_2 else_(h2.p_2 a0) { return q1.v_2.else_; }
    public static k1.k_2 super_(k1.k_2 a0, db.d_2 a1) { return (k1.k_2) k1.Element.on(a0, "super_", a1); }
    public static k1.k_2 throw_(k1.k_2 a0, db.d_2 a1) { return (k1.k_2) k1.Element.on(a0, "throw_", a1); }

    /** layoutId(id) */
    public static k1.AnyModifier final_(k1.k_2 modifier, Object layoutId) {
        return k1.Element.on(modifier, "layoutId", layoutId);
    }
}
