// Stand-in for Compose ui's PathNode.Close under an invented name: the same node as x1.b.try_.
package vector;

public final class CloseNode {
    public static final x1.PathNode INSTANCE = x1.b.try_;

    private CloseNode() {
    }
}
