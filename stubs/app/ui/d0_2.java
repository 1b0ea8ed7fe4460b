// Stand-in for Compose foundation's BasicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines,
// minLines, composer, changed, defaults) under its R8 name app.ui.d0_2: the text node, as Text (fb.l_2) makes it.
package app.ui;

public final class d0_2 {
    private d0_2() {
    }

    public static void new_(String text, k1.k_2 modifier, u2.k0_2 style, int overflow, boolean softWrap, int maxLines,
            int minLines, w0.i_2 composer, int changed, int defaults) {
        fb.l_2.new_(text, modifier, style != null ? style.getColor() : r1.n_2.class_, 0L, null, null, 0L, null, 0L,
                overflow, softWrap, maxLines, minLines, style, composer, changed, 0, 0);
    }
}
