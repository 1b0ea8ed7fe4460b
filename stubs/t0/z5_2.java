// Stand-in for Compose material3's Snackbar (a slot in its host's scope): a node around its content.
package t0;

public class z5_2 {
    public static void for_(t0.b6_2 scope, Object modifier, float elevation, Object shape, long containerColor,
            long contentColor, float tonalElevation, float shadowElevation, e1.ne content, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, modifier instanceof k1.k_2 ? (k1.k_2) modifier : k1.h_2.for_);
        w0.j_2.call(content, composer, 0);
        composer.endNode();
    }
}
