// Stand-in for Compose ui's PathNode.CurveTo under an invented name: a x1.PathNode.
package vector;

public class CurveToNode extends x1.PathNode {
    public CurveToNode(float a0, float a1, float a2, float a3, float a4, float a5) {
        super("CurveTo", a0, a1, a2, a3, a4, a5);
    }
}
