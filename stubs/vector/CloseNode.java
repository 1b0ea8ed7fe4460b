// Stand-in for Compose ui's PathNode.Close under an invented name: the same node as x1.b.try_ (x1.b implements it).
package vector;

public interface CloseNode {
    CloseNode INSTANCE = x1.b.try_;
}
