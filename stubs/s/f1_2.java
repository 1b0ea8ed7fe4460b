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
}
