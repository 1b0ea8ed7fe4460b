// Stand-in for Compose ui's PathNode.MoveTo under an invented name: a x1.PathNode.
package vector;

public class MoveToNode extends x1.PathNode {
    public MoveToNode(float a0, float a1) {
        super("MoveTo", a0, a1);
    }
}
