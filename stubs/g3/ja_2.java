// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.ja_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class ja_2 {
    public Object for_;

    public ja_2() { }
    public ja_2(long a0) { }
}
