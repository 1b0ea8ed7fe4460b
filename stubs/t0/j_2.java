// Stand-in for Compose material3's Checkbox: a node whose press hands !checked to onCheckedChange.
package t0;

public class j_2 {
    /** Checkbox(checked, onCheckedChange, modifier, enabled, colors) with defaults (mask bit 8: enabled left true) */
    public static void for_(boolean checked, db.d_2 onCheckedChange, Object modifier, boolean enabled, Object colors,
            w0.i_2 composer, int changed, int defaults) {
        k1.k_2 base = modifier instanceof k1.k_2 ? (k1.k_2) modifier : k1.h_2.for_;
        boolean on = (defaults & 8) != 0 || enabled;
        k1.k_2 mod = onCheckedChange == null ? base
                : m.ClickableElement.on(base, (kotlin.jvm.functions.Function0<Object>) () -> onCheckedChange.invoke(!checked), null, on);
        j2.LayoutNode.start(composer, mod);
        composer.endNode();
    }
}
