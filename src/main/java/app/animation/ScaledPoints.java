/*
 * Pairs a float array of points with a float scale; it neither computes nor checks them.
 */
package app.animation;

public final class ScaledPoints {
    public final float[] points;
    public final float scale;

    public ScaledPoints(float[] points, float scale) {
        this.points = points;
        this.scale = scale;
    }
}
