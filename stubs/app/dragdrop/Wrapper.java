// Stand-in for Compose's DrawTransform under an invented name: transforms the draw context's canvas.
package app.dragdrop;

public class Wrapper {
    private final r1.o_2 canvas;

    public Wrapper(r1.o_2 canvas) {
        this.canvas = canvas;
    }

    /** rotate(degrees, pivot): the pivot packs x in the high and y in the low 32 bits (float bits). */
    public void rotateAround(float degrees, long pivot) {
        canvas.for_.rotate(degrees, Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 0xFFFFFFFFL)));
    }
}
