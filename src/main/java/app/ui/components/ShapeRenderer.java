/*
 * A UnaryFunction whose constructor picks one of two unrelated bodies and reuses the same Object
 * fields for both, so the meaning of those fields depends on mode. The mode 0 body takes a t1.e_2
 * argument and draws only through static calls on that type. It builds every point by packing two
 * floats with floatToRawIntBits and reads them back with intBitsToFloat. Mode 1 forwards its
 * captured frame, source, layout direction and bounds to BoxLayout.layout, together with the
 * ViewCanvas argument.
 */
package app.ui.components;

import app.coroutines.flow.UnaryFunction;
import draw.canvas.StrokeStyle;
import app.graphics.ColorUtils;
import app.graphics.Path2;
import app.graphics.PathMeasureFactory;
import app.motion.DelayEvent;
import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.RenderScope;
import app.ui.lambdas.ViewCanvas;
import kotlin.Unit;
import ui.layout.BoxLayout;
import ui.layout.LayoutConstraints;

// Mode 0 draws the stick pad: background, axes, stick position and the
// arrow of the active axis. Mode 1 places the children of a layout.
// Offsets and sizes are two floats packed into a long (x high, y low).
public final class ShapeRenderer implements UnaryFunction {
    public final int mode;
    /**
     * In mode 0 these four fields hold ChannelBarColors, the two nullable Float stick coordinates
     * and a nullable ControlStickTarget. In mode 1 they hold the ImageFrame, ImageSource,
     * RenderScope and LayoutConstraints. The casts in invoke depend on this pairing.
     */
    public final Object params;
    public final Object scaleX;
    public final Object scaleY;
    public final int stage;
    public final Object state;
    public final int phase;


    public ShapeRenderer(ChannelBarColors params, Float scaleX, Float scaleY, int stage, ControlStickTarget state, int phase) {
        this.mode = 0;
        this.params = params;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.stage = stage;
        this.state = state;
        this.phase = phase;
    }

    public ShapeRenderer(ImageFrame frame, ImageSource source, RenderScope scope, int stage, int phase, LayoutConstraints constraints) {
        this.mode = 1;
        this.params = frame;
        this.scaleX = source;
        this.scaleY = scope;
        this.stage = stage;
        this.phase = phase;
        this.state = constraints;
    }


    @Override
    public final Object invoke(Object argument) {
        switch (mode) {
        case 0: {
        ChannelBarColors params = (ChannelBarColors) this.params;
        Float scaleX = (Float) this.scaleX;
        Float scaleY = (Float) this.scaleY;
        int stage = this.stage;
        ControlStickTarget state = (ControlStickTarget) this.state;
        int phase = this.phase;
            t1.e_2 drawScope = (t1.e_2) argument;
            // The axis lines and the outline use this color. The factor is 0.3 when both stick
            // coordinates are present and 0.12 otherwise.
            long color = ColorUtils.lerp(scaleX != null && scaleY != null ? 0.3f : 0.12f, params.foreground);
            float pad = drawScope.t(17);
            float width = Float.intBitsToFloat((int) (drawScope.case_() >> 32));
            float corner = drawScope.t(14);
            // The t(14) value fills both halves, so the x and y corner radii are equal.
            long cornerRadius = (long) Float.floatToRawIntBits(corner) << 32
                    | Float.floatToRawIntBits(corner) & 0xFFFFFFFFL;
            // Distance the stick can move from the center.
            float radius = width / 2 - pad;
            t1.e_2.interface_(drawScope, params.track, 0L, 0L, cornerRadius, null, 246);
            float outlineCorner = drawScope.t(14);
            t1.e_2.interface_(drawScope, color, 0L, 0L,
                    (long) Float.floatToRawIntBits(outlineCorner) << 32
                            | Float.floatToRawIntBits(outlineCorner) & 0xFFFFFFFFL,
                    new StrokeStyle(drawScope.t(1), 0.0f, 0, 0, null, 30), 230);
            // Horizontal axis through the center.
            float centerY = Float.intBitsToFloat((int) (drawScope.I() & 0xFFFFFFFFL));
            // Both ends take the low half of I() as y. x runs from pad to width minus pad, so the
            // line stops pad short of each side.
            long rowStart = (long) Float.floatToRawIntBits(pad) << 32
                    | Float.floatToRawIntBits(centerY) & 0xFFFFFFFFL;
            float rowEndX = Float.intBitsToFloat((int) (drawScope.case_() >> 32)) - pad;
            float rowEndY = Float.intBitsToFloat((int) (drawScope.I() & 0xFFFFFFFFL));
            long rowEnd = (long) Float.floatToRawIntBits(rowEndX) << 32
                    | Float.floatToRawIntBits(rowEndY) & 0xFFFFFFFFL;
            t1.e_2.abstract_(drawScope, color, rowStart, rowEnd, 0.0f, 0, null, 504);
            // Vertical axis through the center.
            long columnStart = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.I() >> 32))) << 32
                    | Float.floatToRawIntBits(pad) & 0xFFFFFFFFL;
            float columnEndX = Float.intBitsToFloat((int) (drawScope.I() >> 32));
            // The high half of I() gives the x of both ends. The lower end's y is the low half of
            // case_() minus pad, which mirrors the pad inset at the top.
            float columnEndY = Float.intBitsToFloat((int) (drawScope.case_() & 0xFFFFFFFFL)) - pad;
            long columnEnd = (long) Float.floatToRawIntBits(columnEndX) << 32
                    | Float.floatToRawIntBits(columnEndY) & 0xFFFFFFFFL;
            t1.e_2.abstract_(drawScope, color, columnStart, columnEnd, 0.0f, 0, null, 504);
            t1.e_2.w(drawScope, color, drawScope.t(12), drawScope.I(),
                    new StrokeStyle(drawScope.t(1), 0.0f, 0, 0, null, 30), 104);
            // Only when stage is 3, a thicker accent line runs pad inside the bottom edge, from
            // (pad, h - pad) to (width - pad, h - pad), where h is the low half of case_().
            if ( stage == 3) {
                long accent = ColorUtils.lerp(0.5f, params.accent);
                float baseY = Float.intBitsToFloat((int) (drawScope.case_() & 0xFFFFFFFFL)) - pad;
                long baseStart = (long) Float.floatToRawIntBits(pad) << 32
                        | Float.floatToRawIntBits(baseY) & 0xFFFFFFFFL;
                float baseEndX = Float.intBitsToFloat((int) (drawScope.case_() >> 32)) - pad;
                float baseEndY = Float.intBitsToFloat((int) (drawScope.case_() & 0xFFFFFFFFL)) - pad;
                long baseEnd = (long) Float.floatToRawIntBits(baseEndX) << 32
                        | Float.floatToRawIntBits(baseEndY) & 0xFFFFFFFFL;
                t1.e_2.abstract_(drawScope, accent, baseStart, baseEnd, drawScope.t(2), 0, null, 496);
            }
            if (scaleX != null && scaleY != null) {
                long dial = drawScope.I();
                // With width 200 and pad 17, radius is 83. scaleX 0.5 and scaleY 0.5 then give an
                // offset of (41.5, -41.5). dy is negated so that a positive scaleY moves the dot
                // toward smaller y.
                float dx = scaleX * radius;
                float dy = -scaleY * radius;
                long dot = DelayEvent.add(dial,
                        (long) Float.floatToRawIntBits(dx) << 32 | Float.floatToRawIntBits(dy) & 0xFFFFFFFFL);
                t1.e_2.abstract_(drawScope, color, drawScope.I(), dot, drawScope.t(4), 0, null, 496);
                t1.e_2.w(drawScope, ColorUtils.lerp(0.1f, params.foreground), drawScope.t(15), dot, null, 120);
                t1.e_2.w(drawScope, params.foreground, drawScope.t(10), dot, null, 120);
                t1.e_2.w(drawScope, params.accent, drawScope.t(4), dot, null, 120);

            }
            if (state != null) {
                if (state.axis == phase || state.axis == stage) {
                    float amount = state.direction;
                    long direction;
                    // If axis equals both phase and stage, this test wins and the arrow is
                    // horizontal; nothing is drawn when axis matches neither.
                    if (state.axis == phase){
                        direction = (long) Float.floatToRawIntBits(amount) << 32
                                | Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL;
                    }
                    else{
                        direction = (long) Float.floatToRawIntBits(0.0f) << 32
                                | Float.floatToRawIntBits(-amount) & 0xFFFFFFFFL;
                    }
                    // direction is not normalized, so amount scales the shaft. With amount 1 and
                    // radius 83, the shaft ends 83 to the right of I(), or 83 toward smaller y for
                    // the stage axis. Amount 0 leaves it at the center.
                    long dot = DelayEvent.add(drawScope.I(), DelayEvent.scale(radius, direction));
                    t1.e_2.abstract_(drawScope, params.accent, drawScope.I(), dot, drawScope.t(3), 0, null, 496);

                    // Arrow head: tip at the line end, base corners on the perpendicular.
                    long base = DelayEvent.subtract(dot, DelayEvent.scale(drawScope.t(12), direction));
                    // Turning direction by a quarter turn gives (-y, x); for direction (1, 0) this
                    // is (-0.0, 1), so the two base corners sit on either side of the shaft along
                    // y.
                    float perpX = -Float.intBitsToFloat((int) (direction & 0xFFFFFFFFL));
                    float perpY = Float.intBitsToFloat((int) (direction >> 32));
                    long perpDot = (long) Float.floatToRawIntBits(perpX) << 32
                            | Float.floatToRawIntBits(perpY) & 0xFFFFFFFFL;
                    perpDot = DelayEvent.scale(drawScope.t(6), perpDot);
                    // The triangle runs from the tip to base plus perpDot and base minus perpDot.
                    // base lies t(12) times direction behind the tip, and perpDot is t(6) times
                    // the perpendicular, so the head also grows with amount.
                    Path2 path = PathMeasureFactory.create();
                    path.moveTo(Float.intBitsToFloat((int) (dot >> 32)),
                            Float.intBitsToFloat((int) (dot & 0xFFFFFFFFL)));
                    path.lineTo(
                            Float.intBitsToFloat((int) (   (DelayEvent.add(base, perpDot) >> 32) ))        ,
                            Float.intBitsToFloat((int) (   (DelayEvent.add(base, perpDot) & 0xFFFFFFFFL) ) )
                    );
                    path.lineTo(
                            Float.intBitsToFloat((int) (   (DelayEvent.subtract(base, perpDot) >> 32) ))        ,
                            Float.intBitsToFloat((int) (   (DelayEvent.subtract(base, perpDot) & 0xFFFFFFFFL) ) )
                    );
                    path.close();

                    t1.e_2.n(drawScope, path, params.accent, null, 60);

                }
            }
            return Unit.INSTANCE;
        }
        default:
            // These casts assume the mode 1 constructor filled the fields. RenderScope supplies
            // only its layout direction and LayoutConstraints only its bounds.
            BoxLayout.layout((ViewCanvas) argument, (ImageFrame) this.params, (ImageSource) this.scaleX,
                    ((RenderScope) scaleY).getLayoutDirection(), stage, phase, ((LayoutConstraints) state).bounds);
            return Unit.INSTANCE;
        }
    }
}
