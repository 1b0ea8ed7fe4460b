// Stand-in for Compose foundation's modifier and composable statics: background, border, clickable,
// combinedClickable, scroll (rememberScrollState, verticalScroll), Canvas and Image. Click modifiers keep their
// lambda (m.ClickableElement) for a run to press; the others are kept elements that draw nothing.
package m;

import k1.AnyModifier;
import k1.Element;
import k1.k_2;

public final class h_2 {
    private h_2() {
    }

    /** background(color, shape) */
    public static AnyModifier this_(k_2 m, long color, r1.h0_2 shape) {
        return Element.on(m, "background", color, shape);
    }

    /** background(brush) */
    public static AnyModifier goto_(k_2 m, Object brush) {
        return Element.on(m, "background", brush);
    }

    /** border(width, color, shape) */
    public static AnyModifier catch_(k_2 m, float width, long color, r1.h0_2 shape) {
        return Element.on(m, "border", width, color, shape);
    }

    /** border(width, brush, shape) */
    public static AnyModifier class_(k_2 m, float width, Object brush, r1.h0_2 shape) {
        return Element.on(m, "border", width, brush, shape);
    }

    /** clickable(onClickLabel/role, onClick, enabled) with defaults: mask bit 1 set leaves enabled at true. */
    public static AnyModifier super_(Object role, kotlin.jvm.functions.Function0 onClick, boolean enabled, k_2 m, int mask) {
        return ClickableElement.on(m, onClick, null, (mask & 1) != 0 || enabled);
    }

    /** clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) with defaults (bit 4: enabled). */
    public static AnyModifier final_(k_2 m, Object interactionSource, Object indication, boolean enabled, Object role,
            kotlin.jvm.functions.Function0 onClick, int mask) {
        return ClickableElement.on(m, onClick, null, (mask & 4) != 0 || enabled);
    }

    /** combinedClickable(onLongClick, onClick) */
    public static AnyModifier while_(k_2 m, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onClick) {
        return ClickableElement.on(m, onClick, onLongClick, true);
    }

    /** rememberScrollState() */
    public static u1_2 return_(w0.i_2 composer) {
        Object state = composer.g();
        if (state == w0.d_2.for_) {
            state = new u1_2(0);
            composer.C(state);
        }
        return (u1_2) state;
    }

    /** verticalScroll(state) */
    public static AnyModifier throws_(k_2 m, u1_2 state) {
        return Element.on(m, "verticalScroll", state);
    }

    /** Canvas(modifier, onDraw): a node; the draw block never runs (nothing draws). */
    public static void new_(k_2 m, kotlin.jvm.functions.Function1 onDraw, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, Element.on(m, "drawBehind", onDraw));
        composer.endNode();
    }

    /** Image(bitmap, contentDescription, modifier, contentScale, alpha ...) */
    public static void case_(Object bitmap, String contentDescription, k_2 m, Object contentScale, float alpha,
            w0.i_2 composer, int changed, int defaults) {
        image(bitmap, contentDescription, m, composer);
    }

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter ...) */
    public static void try_(Object painter, String contentDescription, k_2 m, Object alignment, Object contentScale,
            float alpha, Object colorFilter, w0.i_2 composer, int changed, int defaults) {
        image(painter, contentDescription, m, composer);
    }

    static void image(Object image, String contentDescription, k_2 m, w0.i_2 composer) {
        j2.LayoutNode node = j2.LayoutNode.start(composer, m);
        node.image = image;
        node.contentDescription = contentDescription;
        composer.endNode();
    }
}
