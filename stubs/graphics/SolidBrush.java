// Stand-in for Compose ui-graphics' SolidColor brush under an invented name: a twin (subclass) of r1.n0.
package graphics;

public class SolidBrush extends r1.n0 {
    public SolidBrush(long color) {
        super(color);
    }
}
