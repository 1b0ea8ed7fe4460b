// Stand-in for Compose material3 (androidx.compose.material3) (t0.h2_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class h2_2 {
    public static float for_;
}
