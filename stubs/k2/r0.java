// Stand-in for Compose ui platform (androidx.compose.ui.platform) (k2.r0 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k2;

public class r0 {
    public static Object for_(java.lang.String a0) { return null; }
}
