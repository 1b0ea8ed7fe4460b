// Stand-in for Compose material3's progress indicators: an empty node (nothing is drawn).
package t0;

public class l3_2 {
    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator) */
    public static void new_(db.l_2 progress, k1.k_2 modifier, long color, long trackColor, int strokeCap, float gapSize,
            db.d_2 drawStopIndicator, w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode.start(composer, modifier);
        composer.endNode();
    }

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize) */
    public static void for_(k1.k_2 modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode.start(composer, modifier);
        composer.endNode();
    }

    /** LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize): the indeterminate bar */
    public static void try_(k1.k_2 modifier, long color, long trackColor, int strokeCap, float gapSize, w0.i_2 composer,
            int changed) {
        j2.LayoutNode.start(composer, modifier);
        composer.endNode();
    }
}
