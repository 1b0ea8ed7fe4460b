// Stand-in for Compose ui-text's SpanStyle: the span attributes a TextStyle keeps (new_ = fontSize as a packed
// TextUnit, for_ = color, try_ = fontWeight).
package u2;

public final class b0_2 {
    public final long for_;
    public final long new_;
    public final y2.n_2 try_;

    public b0_2(long color, long fontSize, y2.n_2 fontWeight) {
        this.for_ = color;
        this.new_ = fontSize;
        this.try_ = fontWeight;
    }

    /** SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
     *  letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, mask) */
    public b0_2(long color, long fontSize, y2.n_2 fontWeight, Object fontStyle, Object fontSynthesis, Object fontFamily,
            Object fontFeatureSettings, long letterSpacing, Object baselineShift, Object textGeometricTransform,
            Object localeList, long background, Object textDecoration, Object shadow, int mask) {
        this(color, fontSize, fontWeight);
    }
}
