// Stand-in for Compose ui's PathNode.Close: the one Close node (try_).
package x1;

public final class b extends PathNode implements vector.CloseNode {
    public static final b try_ = new b();

    private b() {
        super("Close");
    }
}
