// Stand-in for Compose animation (androidx.compose.animation) (j.d1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class d1_2 {
    public d1_2() { }
    public d1_2(Object a0, Object a1, Object a2, j.u0_2 a3, Object a4, int a5) { }
}
