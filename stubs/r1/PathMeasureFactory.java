// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.PathMeasureFactory under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class PathMeasureFactory {
    public static r1.Path2 create() { return null; }
}
