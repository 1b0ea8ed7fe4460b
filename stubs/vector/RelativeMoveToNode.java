// Stand-in for Compose ui's PathNode.RelativeMoveTo under an invented name: a x1.PathNode.
package vector;

public class RelativeMoveToNode extends x1.PathNode {
    public RelativeMoveToNode(float a0, float a1) {
        super("RelativeMoveTo", a0, a1);
    }
}
