/*
 * Holds one shared Size2 constant whose width and height are both 1.0.
 */
package draw.canvas;

import unit.Size2;

public abstract class DefaultScale {
    public static final Size2 unitSize = new Size2(1.0f, 1.0f);
}
