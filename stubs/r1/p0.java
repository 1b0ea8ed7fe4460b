// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.p0 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class p0 {
    public static long new_;

    public p0() { }
    public p0(long a0) { }
}
