// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.v_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class v_2 {
    public v_2() { }
    public v_2(u2.b0_2 a0, int a1, int a2, int a3) { }
}
