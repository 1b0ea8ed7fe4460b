// Stand-in for Compose ui's PathNode.LineTo under an invented name: a x1.PathNode.
package vector;

public class LineToNode extends x1.PathNode {
    public LineToNode(float a0, float a1) {
        super("LineTo", a0, a1);
    }
}
