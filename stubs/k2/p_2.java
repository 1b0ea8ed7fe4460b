// Stand-in for Compose ui platform (androidx.compose.ui.platform) (k2.p_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k2;

public class p_2 {
    public static Object h0;
    public static Object getRectManager() { return null; }
    public static Object getRoot() { return null; }
    public boolean getShowLayoutBounds() { return false; }

    public static void throw_(Object a0) { }
    public void setShowLayoutBounds(Object a0) { }
}
