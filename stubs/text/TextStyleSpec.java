// Stand-in for Compose ui-text's TextStyle under another invented name: a twin of u2.k0_2 (which implements it).
package text;

public interface TextStyleSpec {
    /** copy$default(style, color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily, textDecoration,
     *  lineHeight, textAlign, mask): u2.k0_2.for_ */
    static TextStyleSpec copy(TextStyleSpec style, long color, long fontSize, y2.n_2 fontWeight, Object fontStyle,
            long letterSpacing, Object fontFamily, Object textDecoration, long lineHeight, Object textAlign, int mask) {
        return u2.k0_2.for_((u2.k0_2) style, color, fontSize, fontWeight, fontStyle, letterSpacing, fontFamily,
                textDecoration, lineHeight, textAlign, mask);
    }
}
