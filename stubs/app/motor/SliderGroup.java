// Stand-in for Compose material3's linear progress indicators under an invented name (the app update dialog's bar):
// t0.l3_2's, drawing nothing.
package app.motor;

public final class SliderGroup extends t0.l3_2 {
    private SliderGroup() {
    }

    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator) */
    public static void slider(db.l_2 progress, k1.k_2 modifier, long color, long trackColor, int strokeCap, float gapSize,
            db.d_2 drawStopIndicator, w0.i_2 composer, int changed, int defaults) {
        new_(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator, composer, changed, defaults);
    }

    /** LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize): the indeterminate bar */
    public static void progressIndicator(k1.k_2 modifier, long color, long trackColor, int strokeCap, float gapSize,
            w0.i_2 composer, int changed) {
        try_(modifier, color, trackColor, strokeCap, gapSize, composer, changed);
    }
}
