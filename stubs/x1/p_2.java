// Stand-in for Compose ui's PathNode.RelativeLineTo: a x1.PathNode.
package x1;

public class p_2 extends x1.PathNode {
    public p_2(float a0, float a1) {
        super("RelativeLineTo", a0, a1);
    }
}
