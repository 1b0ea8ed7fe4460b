// Stand-in for Compose material3's Text and two material icons under an invented name: Text hands on to fb.l_2.new_.
package app.files;

public final class FileIo {
    private FileIo() {
    }

    /** Text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow,
     *  softWrap, maxLines, minLines, style, composer, changed, changed1, defaults) */
    public static void drawText(String text, k1.k_2 modifier, long color, long fontSize, Object fontStyle,
            Object fontWeight, long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object style, w0.i_2 composer, int changed, int changed1, int defaults) {
        fb.l_2.new_(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight,
                overflow, softWrap, maxLines, minLines, (u2.k0_2) style, composer, changed, changed1, defaults);
    }

    private static x1.ba_2 info, cancel;

    /** Icons.Filled.Info */
    public static app.vector.ImageVector superIcon() {
        if (info == null) {
            info = new x1.ba_2("Filled.Info");
        }
        return info;
    }

    /** Icons.Filled.Cancel */
    public static app.vector.ImageVector defaultIcon() {
        if (cancel == null) {
            cancel = new x1.ba_2("Filled.Cancel");
        }
        return cancel;
    }

    /** Icons.Filled.Speed, built once by its first user (the material icons' cache). */
    public static app.vector.ImageVector speedIcon;

    /** Text(...) with a style, under the throttle gauge's name */
    public static void showText(String text, k1.k_2 modifier, long color, long fontSize, Object fontStyle,
            Object fontWeight, long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object style, w0.i_2 composer, int changed, int changed1, int defaults) {
        drawText(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight,
                overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
