// Stand-in for Compose ui-graphics' SolidColor brush.
package r1;

public class n0 {
    public final long for_;

    public n0(long color) {
        this.for_ = color;
    }
}
