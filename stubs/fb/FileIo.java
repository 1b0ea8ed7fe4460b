// Stand-in for Compose material3 (androidx.compose.material3) (fb.FileIo under its R8 name): the members its callers use; it draws, measures and animates nothing.
package fb;

public class FileIo {

    /** material3 Text under the mission list's name (showText): fb.l_2.new_ */
    public static void showText(String text, k1.k_2 modifier, long color, long fontSize, Object fontWeight,
            Object fontStyle, long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, u2.k0_2 style, w0.i_2 composer, int changed, int changed1, int defaults) {
        fb.l_2.new_(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight,
                overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
