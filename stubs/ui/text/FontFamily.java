// Stand-in for Compose ui-text's TextStyle under an invented name (the update dialog's release-notes link): a u2.k0_2.
package ui.text;

public class FontFamily extends u2.k0_2 {
    public FontFamily(long color, long fontSize, y2.n_2 fontWeight) {
        super(color, fontSize, fontWeight);
    }

    /** TextStyle.copy$default(style, color, fontSize, fontWeight, ...): a set mask bit keeps the style's own value
     *  (bit 0 color, bit 1 fontSize, bit 2 fontWeight), as u2.k0_2.for_. */
    public static FontFamily mergeStyle(u2.k0_2 style, long color, long fontSize, y2.n_2 fontWeight, Object fontStyle,
            long letterSpacing, Object fontFamily, Object textDecoration, long lineHeight, Object textAlign, int mask) {
        u2.k0_2 merged = u2.k0_2.for_(style, color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily,
                textDecoration, lineHeight, textAlign, mask);
        return new FontFamily(merged.getColor(), merged.getFontSize(), merged.getFontWeight());
    }
}
