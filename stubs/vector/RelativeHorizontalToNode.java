// Stand-in for Compose ui's PathNode.RelativeHorizontalTo under an invented name: a x1.PathNode.
package vector;

public class RelativeHorizontalToNode extends x1.PathNode {
    public RelativeHorizontalToNode(float a0) {
        super("RelativeHorizontalTo", a0);
    }
}
