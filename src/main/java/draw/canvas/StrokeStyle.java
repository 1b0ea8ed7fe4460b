package draw.canvas;

/**
 * Compose's Stroke draw style (the draw styles here extend Brush): line width, miter limit, cap,
 * join and path effect. The last constructor argument is R8's defaults mask: bit 2 takes the miter
 * default 4, bit 4 the Butt cap (0), bit 8 the Miter join (0), bit 16 no path effect.
 */
public final class StrokeStyle extends Brush {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;
    public final Object pathEffect;

    public StrokeStyle(float width, float miter, int cap, int join, Object pathEffect, int mask) {
        this.width = width;
        this.miter = (mask & 2) != 0 ? 4.0f : miter;
        this.cap = (mask & 4) != 0 ? 0 : cap;
        this.join = (mask & 8) != 0 ? 0 : join;
        this.pathEffect = (mask & 16) != 0 ? null : pathEffect;
    }
}
