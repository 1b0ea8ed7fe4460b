/*
 * Draws a fixed text string through FileIo.Text in the muted theme colour and the label style, and
 * accepts only kind 7.
 */
package app.ui.components;

import app.coroutines.flow.BinaryFunction;
import app.io.FileIo;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

/** A text field's placeholder (kind 7): the hint in the muted colour. */
public final class TextLambda implements BinaryFunction {
    private final String text;
    private final int kind;

    public TextLambda(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any other kind throws IllegalArgumentException before anything is drawn, so a wrong kind
        // fails only when first invoked, not at construction.
        if (kind != 7) {
            throw new IllegalArgumentException("TextLambda kind " + kind);
        }
        FileIo.Text(text, null, ThemeColors.textMuted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.label,
                (w0.i_2) composer, 0, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
