/*
 * Shared Brush that the DrawScope helpers pass whenever a mask bit asks for the default style.
 */
package draw.canvas;

public final class DefaultBrush extends Brush {
    public static final DefaultBrush DEFAULT = new DefaultBrush();
}
