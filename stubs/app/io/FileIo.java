// Stand-in name for kotlin.math.MathKt.roundToInt (invented), as math.FileIo.
package app.io;

public final class FileIo {
    private FileIo() {
    }

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    /** material3 Text (the mission panel's name): ui.widgets.FileIo.Text */
    public static void Text(String text, k1.k_2 modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, u2.k0_2 style, w0.i_2 composer, int changed, int changed1, int defaults) {
        ui.widgets.FileIo.Text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration,
                lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
