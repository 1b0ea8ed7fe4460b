// Stand-in for Compose material3's Text under an invented name: the same node as fb.l_2.new_ makes.
package widgets;

public final class TextWidgets {
    private TextWidgets() {
    }

    public static void HudText(String text, k1.k_2 modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, u2.k0_2 style, w0.i_2 composer, int changed, int changed1, int defaults) {
        fb.l_2.new_(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight,
                overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }

    /** A Float as text (String.valueOf), as the status bar's temperature readout formats it. */
    public static String formatFloat(Float value) {
        return String.valueOf(value);
    }

    private static vector.VectorIcon help;

    /** Icons.Filled.Help: the icon of a mode with none of its own. */
    public static vector.VectorIcon defaultIcon() {
        if (help == null) {
            help = new vector.VectorIcon("Filled.Help");
        }
        return help;
    }
}
