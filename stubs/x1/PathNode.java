// Stand-in for Compose ui's PathNode (one command of a vector path: its kind and arguments). The obfuscated node
// classes (x1.g_2, x1.f_2, x1.p_2, x1.b.try_) and the invented vector.*Node names are its subclasses.
package x1;

public class PathNode {
    public final String kind;
    public final float[] args;

    public PathNode(String kind, float... args) {
        this.kind = kind;
        this.args = args;
    }

    @Override
    public String toString() {
        return kind + java.util.Arrays.toString(args);
    }
}
