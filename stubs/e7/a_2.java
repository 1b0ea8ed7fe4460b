// Stand-in for Compose's DrawContext (e7.a_2 under its R8 name, as DrawScope.x() hands it out): the canvas the draw
// calls go to (throw_(): an AndroidCanvas over a platform canvas that no view shows) and the size (finally_()).
// R8 put other classes under this name too: their parts add their members here.
package e7;

public class a_2 {
    private final r1.o_2 canvas = new r1.o_2(new android.graphics.Canvas());
    private final long size;

    public a_2(long size) {
        this.size = size;
    }

    /** the canvas */
    public r1.k_2 throw_() {
        return canvas;
    }

    /** the size (packed width/height float bits) */
    public long finally_() {
        return size;
    }
}
