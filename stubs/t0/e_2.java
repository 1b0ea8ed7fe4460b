// Stand-in for Compose material3's DropdownMenuItem (new_) and DropdownMenu (for_): a clickable node around its
// text content; the menu's items while it is expanded.
package t0;

public class e_2 {
    /** DropdownMenu(expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor,
     *  tonalElevation, shadowElevation, content): the content (its ColumnScope receiver first) while expanded. */
    public static void for_(boolean expanded, db.l_2 onDismissRequest, k1.k_2 modifier, long offset, Object scrollState,
            Object properties, Object shape, long containerColor, float tonalElevation, float shadowElevation,
            Object content, w0.i_2 composer, int changed, int defaults) {
        if (!expanded) {
            return;
        }
        j2.LayoutNode.start(composer, modifier != null ? modifier : k1.h_2.for_);
        w0.j_2.call(content, s.m1_2.for_, composer, 0);
        composer.endNode();
    }

    /** DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled ...) */
    public static void new_(e1.ne text, db.l_2 onClick, Object modifier, Object leadingIcon, Object trailingIcon,
            Object enabled, w0.i_2 composer, int changed, int defaults) {
        k1.k_2 base = modifier instanceof k1.k_2 ? (k1.k_2) modifier : k1.h_2.for_;
        j2.LayoutNode.start(composer, m.ClickableElement.on(base, onClick, null, !Boolean.FALSE.equals(enabled)));
        if (leadingIcon != null) {
            w0.j_2.call(leadingIcon, composer, 0);
        }
        w0.j_2.call(text, composer, 0);
        if (trailingIcon != null) {
            w0.j_2.call(trailingIcon, composer, 0);
        }
        composer.endNode();
    }
}
