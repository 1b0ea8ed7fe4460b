// Stand-in for Compose foundation-layout's padding modifiers, PaddingValues, aspectRatio, height(IntrinsicSize)
// and Spacer.
package s;

import k1.AnyModifier;
import k1.Element;
import k1.k_2;

public final class o_2 {
    private o_2() {
    }

    /** Spacer(modifier): an empty node. */
    public static void this_(k_2 modifier, w0.i_2 composer) {
        j2.LayoutNode.start(composer, modifier);
        composer.endNode();
    }

    /** offset(x, y) from the empty modifier (the scrollbar thumb's vertical position) */
    public static AnyModifier throws_(int x, float y) {
        return Element.on(k1.h_2.for_, "offset", (float) x, y);
    }

    /** padding(all) */
    public static AnyModifier extends_(k_2 m, float all) {
        return Element.on(m, "padding", all, all, all, all);
    }

    /** padding(horizontal, vertical) */
    public static AnyModifier finally_(k_2 m, float horizontal, float vertical) {
        return Element.on(m, "padding", horizontal, vertical, horizontal, vertical);
    }

    /** padding(horizontal, vertical) with defaults (mask bit 1: horizontal, 2: vertical left at 0) */
    public static AnyModifier package_(k_2 m, float horizontal, float vertical, int mask) {
        return finally_(m, (mask & 1) != 0 ? 0 : horizontal, (mask & 2) != 0 ? 0 : vertical);
    }

    /** padding(start, top, end, bottom) */
    public static AnyModifier private_(k_2 m, float start, float top, float end, float bottom) {
        return Element.on(m, "padding", start, top, end, bottom);
    }

    /** padding(start, top, end, bottom) with defaults (a set mask bit leaves that side at 0) */
    public static AnyModifier abstract_(k_2 m, float start, float top, float end, float bottom, int mask) {
        return private_(m, (mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : end,
                (mask & 8) != 0 ? 0 : bottom);
    }

    /** padding(paddingValues) */
    public static AnyModifier default_(k_2 m, Object paddingValues) {
        return Element.on(m, "padding", paddingValues);
    }

    /** aspectRatio(ratio) */
    public static AnyModifier catch_(k_2 m, float ratio) {
        return Element.on(m, "aspectRatio", ratio);
    }

    /** wrapContentHeight() */
    public static AnyModifier volatile_(k_2 m) {
        return Element.on(m, "wrapContentHeight", null);
    }

    /** height(IntrinsicSize) */
    public static AnyModifier import_(k_2 m, Object intrinsicSize) {
        return Element.on(m, "intrinsicHeight", intrinsicSize);
    }

    /** offset { } */
    public static AnyModifier switch_(k_2 m, kotlin.jvm.functions.Function1 offset) {
        return Element.on(m, "offset", offset);
    }

    /** PaddingValues(start, top, end, bottom) with defaults */
    public static f1_2 goto_(float start, float top, float end, float bottom, int mask) {
        return new f1_2((mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : end,
                (mask & 8) != 0 ? 0 : bottom);
    }

    /** PaddingValues(horizontal, vertical) with defaults */
    public static f1_2 case_(float horizontal, int mask) {
        return new f1_2(horizontal, 0, horizontal, 0);
    }

    /** BoxWithConstraints(modifier, contentAlignment, content): the content runs in a box node. */
    public static void for_(k_2 modifier, k1.ly_2 alignment, Object content, w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode.start(composer, modifier).measurePolicy = g_2.case_(alignment == null ? k1.v_2.goto_ : alignment, false);
        // The content's receiver is the box's constraints scope (unbounded: nothing is measured here).
        w0.j_2.call(content, new m_2(), composer, 0);
        composer.endNode();
    }

    /**
     * FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow,
     * maxLines, content): a row node whose content runs with the flow-row scope.
     */
    public static void new_(k_2 modifier, i0_2 horizontalArrangement, v_2 verticalArrangement, Object itemAlignment,
            int maxItemsInEachRow, int maxLines, Object content, w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode.start(composer, modifier == null ? k1.h_2.for_ : modifier).measurePolicy =
                new k1_2(horizontalArrangement == null ? ne.for_ : horizontalArrangement, k1.v_2.import_);
        w0.j_2.call(content, androidx.compose.foundation.layout.FlowRowScopes.instance, composer, 0);
        composer.endNode();
    }
}
