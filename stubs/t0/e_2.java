// Stand-in for Compose material3's DropdownMenuItem: a clickable node around its text content.
package t0;

public class e_2 {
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
