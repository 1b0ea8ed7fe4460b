package app.motor;

/**
 * Draw callbacks of the throttle gauge (an R8 lambda group; the case number picks the body).
 * Case 2: the bar's filled part, from the left edge to fraction of the width, in the band's accent colour, with
 * rounded ends.
 */
public final class ThrottleCallback implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final float fraction;
    public final long color;

    public ThrottleCallback(int kind, float fraction, long color) {
        this.kind = kind;
        this.fraction = fraction;
        this.color = color;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 2: {
                t1.e_2 scope = (t1.e_2) arg;
                long size = scope.case_();
                float width = Float.intBitsToFloat((int) (size >>> 32));
                float height = Float.intBitsToFloat((int) size);
                float filled = width * fraction;
                long fillSize = ((long) Float.floatToRawIntBits(filled) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
                float radius = height / 2f;
                long corner = ((long) Float.floatToRawIntBits(radius) << 32) | (Float.floatToRawIntBits(radius) & 0xffffffffL);
                // drawRoundRect(color, topLeft = Offset.Zero, size, cornerRadius)
                t1.e_2.package_(scope, color, 0L, fillSize, corner);
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("ThrottleCallback: no case " + kind);
        }
    }
}
