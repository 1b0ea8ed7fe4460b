// Stand-in for Compose ui graphics vector (androidx.compose.ui.graphics.vector) (x1.b under its R8 name): the members its callers use; it draws, measures and animates nothing.
package x1;

public class b {
    public static Object try_;
}
