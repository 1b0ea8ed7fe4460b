// Stand-in for Compose ui-text's TextStyle under an invented name: a u2.k0_2.
package app.ui.lambdas;

public class TextStyle extends u2.k0_2 {
    /** TextStyle(color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily, textAlign, lineHeight, mask) */
    public TextStyle(long color, long fontSize, y2.n_2 fontWeight, Object fontStyle, long letterSpacing,
            Object fontFamily, int textAlign, long lineHeight, int mask) {
        super(color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily, textAlign, lineHeight, mask);
    }

    /** copy(color = ...) of a style (the mission panel's fields): the colour given unless unspecified */
    public static TextStyle create(u2.k0_2 base, long color, long fontSize, Object fontWeight, Object fontStyle,
            long letterSpacing, Object fontFamily, Object textAlign, long lineHeight, Object extra, int mask) {
        return new TextStyle(color != r1.n_2.class_ ? color : base.getColor(), base.getFontSize(), base.getFontWeight(),
                null, 0L, null, 0, 0L, 0);
    }
}
