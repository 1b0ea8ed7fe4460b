// Stand-in for Compose material3's clickable Surface and Card under the mission panel's invented names: a node (a
// clickable one for the Surface) around the content lambda (w0's composable lambda, invoked with the composer).
package app.motor;

public final class Surface {
    private Surface() {
    }

    private static void content(Object content, w0.i_2 composer) {
        ((kotlin.jvm.functions.Function2) content).invoke(composer, 0);
    }

    /** Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, border, content) */
    public static void Container(Object onClick, k1.k_2 modifier, boolean enabled, r1.h0_2 shape, long color,
            long contentColor, float tonalElevation, Object border, Object content, w0.i_2 composer, int changed,
            int defaults) {
        j2.LayoutNode.start(composer, m.ClickableElement.on(modifier == null ? k1.h_2.for_ : modifier, onClick, null, enabled));
        content(content, composer);
        composer.endNode();
    }

    /** Card(modifier, shape, containerColor, elevation, padding, content) */
    public static void Card(k1.k_2 modifier, r1.h0_2 shape, long color, float elevation, float padding, Object content,
            w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode.start(composer, modifier);
        content(content, composer);
        composer.endNode();
    }
}
