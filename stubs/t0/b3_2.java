// Stand-in for Compose material3 (androidx.compose.material3) (t0.b3_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class b3_2 {
    public static Object invoke(int a0, Object a1) { return null; }
}
