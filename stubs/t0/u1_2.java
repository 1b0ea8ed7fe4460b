// Stand-in for Compose material3's Icon: a node that shows an ImageVector (new_) or a Painter (for_) with its
// content description; nothing is drawn.
package t0;

public final class u1_2 {
    private u1_2() {
    }

    /** Icon(imageVector, contentDescription, modifier, tint) */
    public static void new_(x1.ba_2 icon, String contentDescription, k1.k_2 modifier, long tint, w0.i_2 composer,
            int changed, int defaults) {
        show(icon, contentDescription, modifier, composer);
    }

    /** Icon(painter, contentDescription, modifier, tint) */
    public static void for_(w1.o_2 painter, String contentDescription, k1.k_2 modifier, long tint, w0.i_2 composer,
            int changed, int defaults) {
        show(painter, contentDescription, modifier, composer);
    }

    static void show(Object image, String contentDescription, k1.k_2 modifier, w0.i_2 composer) {
        j2.LayoutNode node = j2.LayoutNode.start(composer, modifier);
        node.image = image;
        node.contentDescription = contentDescription;
        composer.endNode();
    }
}
