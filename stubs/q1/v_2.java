// Stand-in for Compose ui geometry (androidx.compose.ui.geometry) (q1.v_2 under its R8 name): Rect (for_ left,
// new_ top, try_ right, case_ bottom; else_ = Rect.Zero), with the members its callers use.
package q1;

public class v_2 {
    public static final v_2 else_ = new v_2(0f, 0f, 0f, 0f);
    public float for_;
    public float new_;
    public float try_;
    public float case_;

    public v_2() { }

    public v_2(float left, float top, float right, float bottom) {
        this.for_ = left;
        this.new_ = top;
        this.try_ = right;
        this.case_ = bottom;
    }

    /** translate(offset): the packed offset holds x in the high and y in the low 32 bits (as float bits). */
    public v_2 class_(long offset) {
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        return new v_2(for_ + dx, new_ + dy, try_ + dx, case_ + dy);
    }

    /** contains(offset): the packed point (x float bits high, y low) lies within, right and bottom edges left out. */
    public boolean for_(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        return x >= for_ && x < try_ && y >= new_ && y < case_;
    }

    /** center, packed as an Offset. */
    public long try_() {
        float x = (for_ + try_) / 2f;
        float y = (new_ + case_) / 2f;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** isEmpty: no area (left not before right, or top not above bottom). */
    public boolean this_() {
        return for_ >= try_ || new_ >= case_;
    }
}
