// Stand-in for Compose material3's Icon(painter) under an invented name: the same node as t0.u1_2 makes.
package material;

public final class IconLayout {
    private IconLayout() {
    }

    public static void IconRow(Object painter, String contentDescription, k1.k_2 modifier, long tint, w0.i_2 composer,
            int changed, int defaults) {
        j2.LayoutNode node = j2.LayoutNode.start(composer, modifier);
        node.image = painter;
        node.contentDescription = contentDescription;
        composer.endNode();
    }
}
