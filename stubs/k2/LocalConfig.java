// Stand-in for Compose ui platform (androidx.compose.ui.platform) (k2.LocalConfig under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k2;

public class LocalConfig {
    public static Object key;
}
