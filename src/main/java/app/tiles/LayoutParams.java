/*
 * A mutable holder for a layout's size, position, timestamp, flags, paint and clip, with no logic
 * of its own.
 */
package app.tiles;

import ui.e_2;
import u2.t_2;

public final class LayoutParams {
    public double width;
    public double height;
    public long timestamp;
    public int flags;
    public double left;
    public double top;
    public t_2 paint;
    public e_2 clip;
}
