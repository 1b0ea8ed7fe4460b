// Stand-in for Compose material3's Text under an invented name (the status bar's mode label): hands on to fb.l_2.new_.
package textui;

public final class FileIo {
    private FileIo() {
    }

    /** Text(text, modifier, color, fontSize, fontWeight, fontStyle, letterSpacing, textAlign, lineHeight, overflow,
     *  softWrap, maxLines, minLines, style, composer, changed, changed1, defaults) */
    public static void create(String text, k1.k_2 modifier, long color, long fontSize, Object fontWeight,
            Object fontStyle, long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object style, w0.i_2 composer, int changed, int changed1, int defaults) {
        fb.l_2.new_(text, modifier, color, fontSize, fontWeight, fontStyle, letterSpacing, textAlign, lineHeight,
                overflow, softWrap, maxLines, minLines, (u2.k0_2) style, composer, changed, changed1, defaults);
    }
}
