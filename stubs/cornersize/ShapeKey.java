// Stand-in for Compose foundation's RoundedCornerShape under the name cornersize.ShapeKey: a twin (subclass) of
// a0.e_2 (the present cornersize.CornerSizes makes it from four corner sizes).
package cornersize;

public class ShapeKey extends e_2 {
    public ShapeKey(Object topStart, Object topEnd, Object bottomEnd, Object bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
    }
}
