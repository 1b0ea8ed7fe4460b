// Stand-in for Compose ui's PathNode.VerticalTo under an invented name: a x1.PathNode.
package vector;

public class VerticalToNode extends x1.PathNode {
    public VerticalToNode(float a0) {
        super("VerticalTo", a0);
    }
}
