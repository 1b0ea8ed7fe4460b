// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.k0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class k0_2 {
    public static Object case_;
    public Object for_;
    public long new_;
    public Object try_;

    public k0_2() { }
    public k0_2(long a0, long a1, float a2) { }
}
