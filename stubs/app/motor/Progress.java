// Stand-in for Compose material3's CircularProgressIndicator under the mission panel's invented name: a plain node.
package app.motor;

public final class Progress {
    private Progress() {
    }

    public static void Spinner(k1.k_2 modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gap,
            w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode.start(composer, modifier);
        composer.endNode();
    }
}
