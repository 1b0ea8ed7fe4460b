// Stand-in for Compose ui input pointer (androidx.compose.ui.input.pointer) (e2.h0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package e2;

public class h0_2 {
    public static k1.k_2 for_(k1.k_2 a0, Object a1, Object a2) { return (k1.k_2) k1.Element.on(a0, "for_", a1, a2); }
    public static k1.k_2 new_(Object a0, Object a1, Object a2, Object a3) { return (k1.k_2) k1.Element.on(a0 instanceof k1.k_2 ? (k1.k_2) a0 : k1.h_2.for_, "new_", a1, a2, a3); }
}
