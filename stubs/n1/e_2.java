// Stand-in for Compose's DrawTransform (n1.e_2 under its R8 name): this_ is the draw context it belongs to;
// class_ = translate, else_ = rotate(degrees, pivot). app.dragdrop.Wrapper (the transform a draw context holds) is
// its subclass that applies them to the context's canvas.
package n1;

public class e_2 {
    public Object this_;

    /** translate(left, top) */
    public void class_(float a0, float a1) { }

    /** rotate(degrees, pivot) */
    public void else_(float degrees, long pivot) { }
}
