// Stand-in for Compose ui platform (androidx.compose.ui.platform) (k2.e0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k2;

public class e0_2 {
    public static Object class_() { return null; }
}
