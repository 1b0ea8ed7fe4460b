// Stand-in for Compose ui-text's DrawScope.drawText(textLayoutResult, color, topLeft, drawStyle) with defaults,
// under an invented name: nothing is drawn.
package text;

public final class TextRangeUtils {
    private TextRangeUtils() {
    }

    public static void drawText(drawing.CanvasScope scope, TextLayout layout, long color, long topLeft, Object drawStyle,
            int mask) {
    }
}
