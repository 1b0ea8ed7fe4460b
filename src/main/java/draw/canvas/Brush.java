/*
 * Abstract base type for the style argument that the DrawScope draw methods accept.
 */
package draw.canvas;

public abstract class Brush extends t1.ne {
}
