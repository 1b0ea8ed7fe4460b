// Stand-in for Compose's DrawContext (e7.a_2 under its R8 name, as DrawScope.x() hands it out): the canvas the draw
// calls go to (throw_(): an AndroidCanvas over a platform canvas that no view shows), the size (finally_()) and the
// transform (this_ / transform: an app.dragdrop.Wrapper over the same canvas). app.clock.ClockTracker is its
// subclass. R8 put other classes under this name too: their parts add their members here.
package e7;

public class a_2 {
    private final r1.o_2 canvas = new r1.o_2(new android.graphics.Canvas());
    private long size;
    public final Object this_ = new app.dragdrop.Wrapper(canvas, this);
    public final Object transform = this_;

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

    public void setSize(long size) {
        this.size = size;
    }
}
