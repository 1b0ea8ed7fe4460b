// Stand-in for Compose foundation-layout's PaddingValues (start, top, end, bottom in dp).
package s;

public class f1_2 {
    public final float start, top, end, bottom;

    public f1_2(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
