// Stand-in for Compose foundation's Canvas(modifier, onDraw) under an invented name: one node whose modifier keeps
// the draw block (nothing draws here).
package app.foundation;

public final class ModifierFactory {
    private ModifierFactory() {
    }

    public static void canvas(k1.k_2 modifier, app.coroutines.flow.UnaryFunction onDraw, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, k1.Element.on(modifier, "drawBehind", onDraw));
        composer.endNode();
    }
}
