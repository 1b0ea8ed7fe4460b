// Stand-in for Compose ui-text's TextLayoutResult under an invented name: the laid-out size, packed as int width
// (high 32 bits) and height (low 32 bits). androidx.compose.ui.text.TextLayoutResult is one.
package text;

public class TextLayout {
    public final long size;

    public TextLayout(long size) {
        this.size = size;
    }
}
