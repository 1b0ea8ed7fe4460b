// Stand-in for Compose ui's PathNode.RelativeLineTo under an invented name: a x1.PathNode.
package vector;

public class RelativeLineToNode extends x1.PathNode {
    public RelativeLineToNode(float a0, float a1) {
        super("RelativeLineTo", a0, a1);
    }
}
