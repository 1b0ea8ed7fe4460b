// Stand-in for Compose ui-text's TextStyle under an invented name: a u2.k0_2.
package app.ui.lambdas;

public class TextStyle extends u2.k0_2 {
    /** TextStyle(color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily, textAlign, lineHeight, mask) */
    public TextStyle(long color, long fontSize, y2.n_2 fontWeight, Object fontStyle, long letterSpacing,
            Object fontFamily, int textAlign, long lineHeight, int mask) {
        super(color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily, textAlign, lineHeight, mask);
    }
}
