// Stand-in for Compose ui-text's FontFamily (FontListFontFamily: its fonts).
package y2;

public class f_2 {
    public final java.util.List fonts;

    public f_2() {
        this(java.util.Collections.emptyList());
    }

    public f_2(java.util.List fonts) {
        this.fonts = fonts;
    }
}
