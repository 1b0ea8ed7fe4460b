// Stand-in for Compose ui's draw modifiers: clip, clipToBounds, alpha, rotate, drawBehind, drawWithContent.
package o1;

import k1.AnyModifier;
import k1.Element;
import k1.k_2;

public final class ja_2 {
    private ja_2() {
    }

    /** clip(shape) */
    public static AnyModifier new_(k_2 m, r1.h0_2 shape) {
        return Element.on(m, "clip", shape);
    }

    /** clipToBounds() */
    public static AnyModifier try_(k_2 m) {
        return Element.on(m, "clip", r1.w_2.new_);
    }

    /** alpha(alpha) */
    public static AnyModifier for_(k_2 m, float alpha) {
        return Element.on(m, "alpha", alpha);
    }

    /** rotate(degrees) */
    public static AnyModifier break_(k_2 m, float degrees) {
        return Element.on(m, "rotate", degrees);
    }

    /** drawBehind { } */
    public static AnyModifier else_(k_2 m, kotlin.jvm.functions.Function1 onDraw) {
        return Element.on(m, "drawBehind", onDraw);
    }

    /** drawWithContent / drawWithCache { } */
    public static AnyModifier goto_(k_2 m, Object onDraw) {
        // drawWithCache gets the drawWithContent tag too, though Compose's drawWithCache takes a
        // builder returning a DrawResult.
        return Element.on(m, "drawWithContent", onDraw);
    }
}
