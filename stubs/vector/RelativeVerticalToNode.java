// Stand-in for Compose ui's PathNode.RelativeVerticalTo under an invented name: a x1.PathNode.
package vector;

public class RelativeVerticalToNode extends x1.PathNode {
    public RelativeVerticalToNode(float a0) {
        super("RelativeVerticalTo", a0);
    }
}
