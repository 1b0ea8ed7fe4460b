// Stand-in for Compose material3 (androidx.compose.material3) (t0.k_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class k_2 {
    public t0.z_2 n;
    public long return_;
}
