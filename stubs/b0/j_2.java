// Stand-in for Compose material3 (androidx.compose.material3) (b0.j_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class j_2 {
    public j_2() { }
    public j_2(Object a0, Object a1, Object a2, int a3) { }
}
