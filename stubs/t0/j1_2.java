// Stand-in for Compose material3 (androidx.compose.material3) (t0.j1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class j1_2 {
    public Object case_;

    public j1_2() { }
    public j1_2(Object a0, Object a1, jb.ja_2 a2, int a3, t0.a0_2 a4, java.util.Locale a5) { }
}
