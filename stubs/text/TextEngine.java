// Stand-in for Compose ui-text's TextMeasurer under an invented name; androidx.compose.ui.text.TextMeasurer is one.
// Nothing is measured here: a layout is as empty as TextMeasurer.measure gives.
package text;

public class TextEngine {
    /** measure(text, style, overflow, softWrap, maxLines, constraints, ...) with defaults */
    public static TextLayout layout$default(TextEngine engine, FloatConverted text, u2.k0_2 style, boolean softWrap,
            int overflow, long constraints, Object layoutDirection, Object density, Object fontFamilyResolver, int mask) {
        return new TextLayout(0L);
    }
}
