package app.ui;

/**
 * An R8 lambda group of the app's Canvas draw blocks (DrawScope -> Unit), missing from the first commit; the kind comes
 * first, then what the block draws with. Kind 3: MapScreenKt.drawCoordinate's map pin (a 24 x 36 canvas) in [color]:
 * a round head as wide as the canvas with a white centre, and its point at the bottom. Other kinds are built by nothing.
 */
public final class MarkerDrawLambda implements db.d_2 {
    public final int kind;
    public final long color;

    public MarkerDrawLambda(int kind, long color) {
        this.kind = kind;
        this.color = color;
    }

    private static long offset(float x, float y) {
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    @Override
    public Object invoke(Object scope) {
        switch (kind) {
            case 3: {
                t1.e_2 draw = (t1.e_2) scope;
                long size = draw.case_();
                float width = Float.intBitsToFloat((int) (size >> 32));
                float height = Float.intBitsToFloat((int) size);
                float radius = width / 2;
                long head = offset(radius, radius);
                t1.e_2.w(draw, color, radius, head, null, 120);
                t1.e_2.w(draw, r1.w_2.case_(0xFFFFFFFFL), width / 5, head, null, 120);
                t1.e_2.w(draw, color, width / 8, offset(radius, height - width / 8), null, 120);
                break;
            }
        }
        // Other kinds: built by nothing in the present files.
        return pa.r_2.for_;
    }
}
