// Stand-in for Compose material3's Text under the HUD overlay's invented name: the same as fb.l_2.new_ (a node that
// shows the text).
package text;

public final class Texts {
    private Texts() {
    }

    /** Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
     *  softWrap, maxLines, minLines, style, composer, changed, changed1, defaults) */
    public static void drawText(String text, k1.k_2 modifier, long color, long fontSize, y2.n_2 fontWeight,
            Object fontFamily, long letterSpacing, style.TextAlign textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, u2.k0_2 style, w0.i_2 composer, int changed, int changed1,
            int defaults) {
        fb.l_2.new_(text, modifier, color, fontSize, null, fontWeight, letterSpacing, null, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
