// Stand-in for Compose ui-text's TextStyle under an invented name: a u2.k0_2 whose span style (style) the callers
// read the font size from (style.size, a packed TextUnit).
package typography;

public class TextAppearance extends u2.k0_2 {
    public final Span style;

    public TextAppearance(u2.k0_2 base) {
        super(base.for_, base.new_);
        this.style = new Span(base.getFontSize());
    }

    /** SpanStyle's font size */
    public static final class Span {
        public final long size;

        Span(long size) {
            this.size = size;
        }
    }
}
