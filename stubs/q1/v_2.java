// Stand-in for Compose ui geometry's Rect (q1.v_2 under its R8 name): left (for_), top (new_), right (try_), bottom (case_).
package q1;

public class v_2 {
    /** Rect.Zero */
    public static final v_2 else_ = new v_2(0f, 0f, 0f, 0f);
    public final float for_;
    public final float new_;
    public final float try_;
    public final float case_;

    public v_2() { this(0f, 0f, 0f, 0f); }
    public v_2(float left, float top, float right, float bottom) {
        this.for_ = left;
        this.new_ = top;
        this.try_ = right;
        this.case_ = bottom;
    }

    /** translate(offset): x in the high, y in the low 32 bits */
    public v_2 class_(long offset) {
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) offset);
        return new v_2(for_ + dx, new_ + dy, try_ + dx, case_ + dy);
    }

    /** isEmpty */
    public boolean this_() { return for_ >= try_ || new_ >= case_; }
}
