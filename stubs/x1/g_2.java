// Stand-in for Compose ui's PathNode.MoveTo: a x1.PathNode.
package x1;

public class g_2 extends x1.PathNode {
    public g_2(float a0, float a1) {
        super("MoveTo", a0, a1);
    }
}
