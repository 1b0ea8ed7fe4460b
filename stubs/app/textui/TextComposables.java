// Stand-in for material3's Text under an invented name: hands on to fb.l_2.new_ (same arguments).
package app.textui;

public final class TextComposables {
    private TextComposables() {
    }

    public static void text(String text, k1.k_2 modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, u2.k0_2 style, w0.i_2 composer, int changed, int changed1, int defaults) {
        fb.l_2.new_(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight,
                overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
