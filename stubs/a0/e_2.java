// Stand-in for Compose foundation's RoundedCornerShape (CornerBasedShape): its four corner sizes, kept only.
// cornersize.e_2 and cornersize.ShapeKey are its twins (subclasses).
package a0;

public class e_2 implements r1.h0_2, shape.RoundedShape {
    public final Object topStart, topEnd, bottomEnd, bottomStart;

    public e_2(Object topStart, Object topEnd, Object bottomEnd, Object bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }
}
