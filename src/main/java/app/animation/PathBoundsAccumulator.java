/*
 * Scales each incoming point by fixed integer factors, stores it in order and widens a running
 * bounding box. build then returns the points with that box as a PathResult, or null when fewer
 * than two points were added.
 */
package app.animation;

import java.util.ArrayList;

import app.core.Point2;
import pa.ne;
import qa.f_2;

public final class PathBoundsAccumulator {
    public final int scaleX;
    public final int scaleY;
    public Double minX;
    public Double maxX;
    public Double minY;
    public Double maxY;
    public final ArrayList points;

    public PathBoundsAccumulator(int scaleX, int scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.points = new ArrayList();
    }

    public final void addPoint(double x, double y) {
        double sx = x * this.scaleX;
        double sy = y * this.scaleY;
        points.add(new Point2(sx, sy));

        // Each bound stays null until the first point sets it. For example, scale 10 with points
        // (1,2) and (3,0) gives x from 10 to 30 and y from 0 to 20.
        minX = (minX == null) ? sx : (minX > sx ? sx : minX);
        maxX = (maxX == null) ? sx : (maxX < sx ? sx : maxX);
        minY = (minY == null) ? sy : (minY > sy ? sy : minY);
        maxY = (maxY == null) ? sy : (maxY < sy ? sy : maxY);
    }

    public final PathResult build() {
        if (points.size() < 2) return null;
        if (minX == null || maxX == null || minY == null || maxY == null) return null;
        return new PathResult(f_2.V(points), new ne(new Point2(minX, minY), new Point2(maxX, maxY)));
    }
}
