/*
 * Draws a ring, and optionally a filled hub, at the middle of the draw area. It reads the area
 * size from the draw scope, scales both radii and the stroke width by $radiusScale, and draws the
 * hub only when $scale.hubFilled is set.
 */
package app.ui.components;

import app.telemetry2.NavSourceIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GeometryDrawLambda implements app.coroutines.flow.UnaryFunction {
    public final /* synthetic */ long $radius;
    public final /* synthetic */ float $radiusScale;
    public final /* synthetic */ NavSourceIndicator $scale;

    public GeometryDrawLambda(long radius, float radiusScale, NavSourceIndicator scale) {
        this.$radius = radius;
        this.$radiusScale = radiusScale;
        this.$scale = scale;
    }

    @Override
    public final Object invoke(Object p1) {
        final t1.e_2 drawScope = (t1.e_2)p1;
        // The size long packs width in the high 32 bits and height in the low 32 bits as float bit
        // patterns.
        final float width = Float.intBitsToFloat((int)(drawScope.case_() >> 32));
        final float f = 2;
        // Example: an area of 200 by 100 gives halfHeight 50, and center packs 100 and 50.
        final float halfHeight = Float.intBitsToFloat((int)(drawScope.case_() & 0xFFFFFFFFL)) / f;
        final long j = 4294967295L;
        // Middle of the draw area, packed as two float bit patterns.
        final long center = (long)Float.floatToRawIntBits(width / f) << 32 | (Float.floatToRawIntBits(halfHeight) & j);
        final float px = drawScope.t(8.5f);
        final float radiusScale = this.$radiusScale;
        // Stroke width is t(2) times $radiusScale, so the ring outline scales with the radius.
        final t1.ne stroke = new t1.ne(drawScope.t(f) * radiusScale, 0.0f, 0, 0, null, 30);
        final long radius = this.$radius;
        t1.e_2.w(drawScope, radius, px * radiusScale, center, stroke, 104);
        // Without hubFilled, only the stroked ring is drawn.
        if (this.$scale.hubFilled) {
            final float px2 = drawScope.t(4.2f);
            t1.e_2.w(drawScope, radius, px2 * radiusScale, center, null, 120);
        }
        return Unit.INSTANCE;
    }
}
