// Stand-in for Compose ui's PathNode.LineTo: a x1.PathNode.
package x1;

public class f_2 extends x1.PathNode {
    public f_2(float a0, float a1) {
        super("LineTo", a0, a1);
    }
}
