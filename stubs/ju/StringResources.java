// Stand-in for Compose ui res (androidx.compose.ui.res) (ju.StringResources under its R8 name): the members its callers use; it draws, measures and animates nothing.
package ju;

public class StringResources {
    public static Object rangeOf(int a0, int a1) { return null; }
}
