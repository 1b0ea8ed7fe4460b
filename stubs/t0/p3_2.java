// Stand-in for Compose material3's Button (else_), IconButton (try_) and HorizontalDivider (new_): a button is a
// clickable node (m.ClickableElement) around its content; a divider is an empty node. Nothing is drawn.
package t0;

public class p3_2 {
    /** Button(onClick, modifier, enabled, shape, colors, contentPadding, content: RowScope) */
    public static void else_(db.l_2 onClick, k1.k_2 modifier, boolean enabled, r1.l0_2 shape, t0.ly_2 colors,
            s.f1_2 contentPadding, e1.ne content, w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode.start(composer, m.ClickableElement.on(modifier, onClick, null, (defaults & 4) != 0 || enabled));
        w0.j_2.call(content, s.m1_2.for_, composer, 0);
        composer.endNode();
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content) */
    public static void try_(kotlin.jvm.functions.Function0 onClick, Object modifier, boolean enabled, Object colors,
            Object interactionSource, e1.ne content, w0.i_2 composer, int changed, int defaults) {
        k1.k_2 base = modifier instanceof k1.k_2 ? (k1.k_2) modifier : k1.h_2.for_;
        j2.LayoutNode.start(composer, m.ClickableElement.on(base, onClick, null, (defaults & 4) != 0 || enabled));
        w0.j_2.call(content, composer, 0);
        composer.endNode();
    }

    /** HorizontalDivider(modifier, thickness, color) */
    public static void new_(Object modifier, float thickness, long color, w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode.start(composer, modifier instanceof k1.k_2 ? (k1.k_2) modifier : k1.h_2.for_);
        composer.endNode();
    }
}
