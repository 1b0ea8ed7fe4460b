// Stand-in for Compose foundation-layout under an invented name (layout emitters): each member hands on to the s.* stand-ins.
package ui.layout;

public final class LayoutModifiers {
    private LayoutModifiers() {
    }

    /** Spacer(modifier). */
    public static void emit(k1.k_2 modifier, w0.i_2 composer) {
        s.o_2.this_(modifier, composer);
    }

    /** Modifier.padding(horizontal, vertical) with defaults, as s.o_2.package_ */
    public static k1.AnyModifier paddingSymmetric(k1.k_2 modifier, float horizontal, float vertical, int mask) {
        return s.o_2.package_(modifier, horizontal, vertical, mask);
    }

    /** Modifier.padding(horizontal, vertical) with defaults (the update dialog's release-notes link) */
    public static k1.AnyModifier padding(k1.k_2 modifier, float horizontal, float vertical, int mask) {
        return paddingSymmetric(modifier, horizontal, vertical, mask);
    }

    /** Modifier.padding(start, top, end, bottom) with defaults, as s.o_2.abstract_ */
    public static k1.AnyModifier padding(k1.k_2 modifier, float start, float top, float end, float bottom, int mask) {
        return s.o_2.abstract_(modifier, start, top, end, bottom, mask);
    }

    /** Modifier.offset { } (the block gets the Density, answers a packed IntOffset) */
    public static k1.AnyModifier offset(k1.k_2 modifier, kotlin.jvm.functions.Function1 offset) {
        return s.o_2.switch_(modifier, offset);
    }

    /** Modifier.aspectRatio(ratio) */
    /** padding(start, top, end, bottom) with R8's default mask, under the HUD overlay's name */
    public static k1.AnyModifier paddingSides(k1.k_2 modifier, float start, float top, float end, float bottom, int mask) {
        return s.o_2.abstract_(modifier, start, top, end, bottom, mask);
    }

    /** height(IntrinsicSize) */
    public static k1.AnyModifier intrinsicHeight(k1.k_2 modifier, Object intrinsicSize) {
        return s.o_2.import_(modifier, intrinsicSize);
    }

    public static k1.AnyModifier aspectRatio(k1.k_2 modifier, float ratio) {
        return s.o_2.catch_(modifier, ratio);
    }

    /** Spacer(modifier) */
    public static void Spacer(k1.k_2 modifier, w0.i_2 composer) {
        s.o_2.this_(modifier, composer);
    }

    /** Spacer(modifier) */
    public static void spacer(k1.k_2 modifier, w0.i_2 composer) {
        s.o_2.this_(modifier, composer);
    }

    /** Modifier.padding(start, top, end, bottom) with R8's default mask */
    public static k1.AnyModifier paddingEdges(k1.k_2 modifier, float start, float top, float end, float bottom, int mask) {
        return s.o_2.abstract_(modifier, start, top, end, bottom, mask);
    }

    /** Modifier.padding(all.dp) (the safety page's rows) */
    public static k1.AnyModifier padding(k1.k_2 modifier, float all) {
        return s.o_2.extends_(modifier, all);
    }

    /** Modifier.padding(all.dp) */
    public static k1.AnyModifier paddingAll(k1.k_2 modifier, float all) {
        return s.o_2.extends_(modifier, all);
    }

    /** Modifier.padding(horizontal.dp, vertical.dp) */
    public static k1.AnyModifier paddingSymmetric(k1.k_2 modifier, float horizontal, float vertical) {
        return s.o_2.finally_(modifier, horizontal, vertical);
    }

    /** Modifier.padding(horizontal, vertical) with defaults (mask bit 1: horizontal, bit 2: vertical) */
    public static k1.AnyModifier paddingSymmetricMask(k1.k_2 modifier, float horizontal, float vertical, int mask) {
        return s.o_2.package_(modifier, horizontal, vertical, mask);
    }

    /** Modifier.padding(horizontal, vertical) */
    public static k1.AnyModifier paddingHv(k1.k_2 modifier, float horizontal, float vertical) {
        return s.o_2.finally_(modifier, horizontal, vertical);
    }

    /** Modifier.padding(start, top, end, bottom) with defaults */
    public static k1.AnyModifier paddingWithDefaults(k1.k_2 modifier, float start, float top, float end, float bottom,
            int mask) {
        return s.o_2.abstract_(modifier, start, top, end, bottom, mask);
    }

    /** Modifier.padding(start, top, end, bottom) (the throttle gauge's four-argument form) */
    public static k1.AnyModifier padding(k1.k_2 modifier, float start, float top, float end, float bottom) {
        return s.o_2.private_(modifier, start, top, end, bottom);
    }

    /** padding(start, top, end, bottom) under the mission panel's name */
    public static k1.AnyModifier paddingFull(k1.k_2 modifier, float start, float top, float end, float bottom) {
        return padding(modifier, start, top, end, bottom);
    }

    /** offset(x, y) in dp (the HUD plan entry's name; mask bit 1: y left at its default 0) */
    public static k1.AnyModifier offset(k1.k_2 modifier, float x, float y, int mask) {
        return k1.Element.on(modifier, "offset", x, (mask & 2) != 0 ? 0f : y);
    }

    /** padding(horizontal, vertical) with whole dp (the mission list's count badge) */
    public static k1.AnyModifier applyPadding(k1.k_2 modifier, int horizontal, int vertical) {
        return paddingSymmetric(modifier, horizontal, vertical);
    }
}
