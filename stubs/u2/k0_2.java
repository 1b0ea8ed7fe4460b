// Stand-in for Compose ui-text's TextStyle: its span style (for_) with color, font size and weight; copy (for_/11).
package u2;

public class k0_2 implements app.typography.TextAppearance, text.TextStyleSpec {
    public final b0_2 for_;
    public final Object new_;

    public k0_2(long color, long fontSize, y2.n_2 fontWeight) {
        this.for_ = new b0_2(color, fontSize, fontWeight);
        this.new_ = null;
    }

    /** TextStyle(color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily, textAlign, lineHeight, mask) */
    public k0_2(long color, long fontSize, y2.n_2 fontWeight, Object fontStyle, long letterSpacing, Object fontFamily,
            int textAlign, long lineHeight, int mask) {
        this((mask & 1) != 0 ? r1.n_2.class_ : color, (mask & 2) != 0 ? 0L : fontSize, (mask & 4) != 0 ? null : fontWeight);
    }

    /** TextStyle(spanStyle, paragraphStyle) */
    public k0_2(b0_2 spanStyle, Object paragraphStyle) {
        this.for_ = spanStyle;
        this.new_ = paragraphStyle;
    }

    public long getColor() {
        return for_.for_;
    }

    public long getFontSize() {
        return for_.new_;
    }

    public y2.n_2 getFontWeight() {
        return for_.try_;
    }

    /** copy$default(style, color, fontSize, fontWeight, fontStyle, letterSpacing, ..., mask): a set mask bit keeps
     *  the style's own value (bit 0 color, bit 1 fontSize, bit 2 fontWeight). */
    public static k0_2 for_(k0_2 style, long color, long fontSize, y2.n_2 fontWeight, Object fontStyle, long letterSpacing,
            Object fontFamily, Object textDecoration, long lineHeight, Object textAlign, int mask) {
        return new k0_2((mask & 1) != 0 ? style.getColor() : color, (mask & 2) != 0 ? style.getFontSize() : fontSize,
                (mask & 4) != 0 ? style.getFontWeight() : fontWeight);
    }
}
