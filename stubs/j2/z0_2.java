// Stand-in for Compose ui node (androidx.compose.ui.node) (j2.z0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j2;

public class z0_2 {
    public long offset;
    public Object localPositionOf(j2.z0_2 a0, long a1) { return null; }
}
