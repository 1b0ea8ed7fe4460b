// Stand-in for Compose material3 (androidx.compose.material3) (b0.a_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class a_2 {
    public a_2() { }
    public a_2(int a0, Object a1, Object a2, int a3) { }
}
