// Stand-in for Compose foundation-layout's PaddingValues (start, top, end, bottom in dp).
package s;

public class f1_2 {
    public final float start, top, end, bottom;
    /** top and bottom under their R8 names (the video area's status badge reads them) */
    public final float new_, case_;

    public f1_2(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.new_ = top;
        this.case_ = bottom;
    }

    /** calculateLeftPadding(layoutDirection): start in Ltr, end in Rtl */
    public float for_(g3.f_2 layoutDirection) {
        return layoutDirection == g3.f_2.Rtl ? end : start;
    }

    /** calculateRightPadding(layoutDirection): end in Ltr, start in Rtl */
    public float new_(g3.f_2 layoutDirection) {
        return layoutDirection == g3.f_2.Rtl ? start : end;
    }

    /** Paddings of the same four values are equal (a state set to an equal padding does not recompose). */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof f1_2)) {
            return false;
        }
        f1_2 o = (f1_2) other;
        return Float.compare(start, o.start) == 0 && Float.compare(top, o.top) == 0 && Float.compare(end, o.end) == 0
                && Float.compare(bottom, o.bottom) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[] {start, top, end, bottom});
    }
}
