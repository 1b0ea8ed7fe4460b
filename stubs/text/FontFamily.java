// Stand-in for Compose ui-text's TextStyle under the invented name the obstacle renderer uses: a u2.k0_2 whose span
// style's font size reads as spanStyle.fontSize.
package text;

public class FontFamily extends u2.k0_2 {
    /** the span style's values the renderer reads */
    public static final class Span {
        public final long fontSize;

        Span(long fontSize) {
            this.fontSize = fontSize;
        }
    }

    public final Span spanStyle;

    /** TextStyle(color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily, textAlign, lineHeight, mask) */
    public FontFamily(long color, long fontSize, y2.n_2 fontWeight, Object fontStyle, long letterSpacing,
            Object fontFamily, int textAlign, long lineHeight, int mask) {
        super(color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily, textAlign, lineHeight, mask);
        this.spanStyle = new Span(getFontSize());
    }

    /** copy(color, fontSize, ...) with defaults (mask bit 0: color, bit 1: fontSize kept) */
    public static FontFamily copy$default(FontFamily style, long color, long fontSize, Object fontWeight,
            Object fontStyle, long letterSpacing, Object fontFamily, Object textDecoration, long lineHeight, Object textAlign,
            int mask) {
        return new FontFamily((mask & 1) != 0 ? style.getColor() : color, (mask & 2) != 0 ? style.getFontSize() : fontSize,
                style.getFontWeight(), null, 0L, null, 0, 0L, 0);
    }
}
