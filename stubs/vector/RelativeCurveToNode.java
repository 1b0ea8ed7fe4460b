// Stand-in for Compose ui's PathNode.RelativeCurveTo under an invented name: a x1.PathNode.
package vector;

public class RelativeCurveToNode extends x1.PathNode {
    public RelativeCurveToNode(float a0, float a1, float a2, float a3, float a4, float a5) {
        super("RelativeCurveTo", a0, a1, a2, a3, a4, a5);
    }
}
