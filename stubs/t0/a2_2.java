// Stand-in for Compose material3 (androidx.compose.material3) (t0.a2_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class a2_2 {
    public static h2.c_2 for_ = new h2.c_2();
}
