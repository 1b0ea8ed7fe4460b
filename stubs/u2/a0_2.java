// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.a0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class a0_2 {
    public static u2.k0_2 class_(u2.k0_2 a0, g3.f_2 a1) { return null; }
}
