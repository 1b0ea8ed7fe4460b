// Stand-in for Compose material3 (androidx.compose.material3) (b0.k0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class k0_2 {
    public k0_2() { }
    public k0_2(Object a0, boolean a1, int a2, int a3) { }
}
