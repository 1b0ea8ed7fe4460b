// Stand-in for Compose's DrawTransform under an invented name: an n1.e_2 that transforms the draw context's canvas.
package app.dragdrop;

public class Wrapper extends n1.e_2 {
    private final r1.o_2 canvas;

    public Wrapper(r1.o_2 canvas, Object context) {
        this.canvas = canvas;
        this.this_ = context;
    }

    /** rotate(degrees, pivot): the pivot packs x in the high and y in the low 32 bits (float bits). */
    public void rotateAround(float degrees, long pivot) {
        canvas.for_.rotate(degrees, Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 0xFFFFFFFFL)));
    }

    @Override
    public void else_(float degrees, long pivot) {
        rotateAround(degrees, pivot);
    }

    @Override
    public void class_(float left, float top) {
        canvas.for_.translate(left, top);
    }
}
