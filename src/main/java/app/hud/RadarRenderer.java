/*
 * Draw callback that takes a DrawScope and sizes a radar radius from the canvas and the optional
 * icon. It projects the obstacle points into sector positions, then builds edges between adjacent
 * valid bins and isolated single-bin segments from the ObstacleField, and strokes each one in a
 * risk colour. After the rings, the icon is drawn rotated by the heading about center, inside a
 * transform block that the finally clause closes. Offsets and sizes are packed longs, with the x
 * float in the high 32 bits and the y float in the low 32 bits.
 */
package app.hud;

import android.graphics.Bitmap;

import com.seldetec.drtview.mavlink.ObstacleField;
import com.seldetec.drtview.mavlink.ObstacleRisk;
import com.seldetec.drtview.mavlink.ObstacleVec2;

import java.util.ArrayList;
import java.util.List;

import app.clock.ClockTracker;
import app.coroutines.flow.UnaryFunction;
import app.dragdrop.Wrapper;
import app.geom.DelayEvent;
import app.graphics.Gesture;
import app.lang.UnitValue;
import app.text2.Helpers;
import app.util.EmptyLists;
import draw.canvas.DrawScope;
import pool.ErrorReporter;

/**
 * Draws the obstacle rings around the drone icon, coloured by risk, and the
 * icon itself rotated to the heading.
 */
public final class RadarRenderer implements UnaryFunction {
    /**
     * May be null; in that case no gap is reserved around center and no icon is drawn.
     */
    public final Gesture icon;
    public final ObstacleField field;
    /**
     * Lower bound on the pixels-per-metre ratio; it still applies when the field reports no
     * positive maxMeters.
     */
    public final float floor;
    /**
     * Indexed like the field's bins. Edges look up sectorPositions by bin number, so this list
     * must hold at least binCount entries.
     */
    public final List<ObstacleVec2> points;
    /**
     * Degrees; the same value rotates the projected points and the icon.
     */
    public final int heading;
    /**
     * Drone position in canvas pixels, packed with x in the high half and y in the low half.
     */
    public final long center;
    public final long colorDanger;
    public final long colorWarn;
    public final long colorNormal;

    public RadarRenderer(Gesture icon, ObstacleField field, float floor, List<ObstacleVec2> points,
                  int heading, long center, long colorDanger, long colorWarn, long colorNormal) {
        this.icon = icon;
        this.field = field;
        this.floor = floor;
        this.points = points;
        this.heading = heading;
        this.center = center;
        this.colorDanger = colorDanger;
        this.colorWarn = colorWarn;
        this.colorNormal = colorNormal;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        drawScope.getClass();
        Gesture icon = this.icon;
        // Reserve room for the drone icon (if any) so the rings stay outside it.
        float iconHalfDiag;
        if (icon != null) {
            Bitmap bitmap = icon.bitmap;
            // Half of the larger bitmap side plus 3 px; for example, a 40×30 bitmap gives 20 + 3 =
            // 23 px.
            iconHalfDiag = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0F + 3.0F;
        } else {
            iconHalfDiag = 0.0F;
        }
        // Unpacks width and height from the size, halves the smaller one, and subtracts the icon
        // gap and a toPx(4) margin. For example, 200×160 px with a 23 px gap and an 8 px margin
        // gives 80 − 23 − 8 = 49 px.
        float maxRadius = Math.min(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)),
                Float.intBitsToFloat((int) (drawScope.getSize() & 0xFFFFFFFFL))) / 2.0F
                - iconHalfDiag - drawScope.toPx(4);
        // The radius is clamped to at least 0 and at most toPx(48), so a large canvas does not
        // grow the radar past that cap.
        float radarMax = Math.min(drawScope.toPx(48), Math.max(maxRadius, 0.0F));
        ObstacleField field = this.field;
        // Pixels per metre; for example, radarMax 49 px over maxMeters 10 gives 4.9. A
        // non-positive maxMeters gives 0 instead of a division, which leaves floor as the only
        // scale.
        float ratio = field.getMaxMeters() > 0.0F ? radarMax / field.getMaxMeters() : 0.0F;
        float effectiveRatio = Math.max(floor, ratio);
        boolean hasAnyValid = field.getHasAnyValid();
        int heading = this.heading;
        long center = this.center;
        // Only draw contours when we have valid data and something to draw.
        if (hasAnyValid && !points.isEmpty() && effectiveRatio > 0.0F) {
            // The cosine and sine of the heading are computed once and shared by every
            // offsetPosition call, so all points get the same rotation.
            double headingRad = Math.toRadians(heading);
            double cosH = Math.cos(headingRad);
            double sinH = Math.sin(headingRad);
            int size = points.size();
            // Projected position of each point, kept in an array so the edge loop can look it up
            // by bin index.
            DelayEvent[] sectorPositions = new DelayEvent[size];
            for (int i = 0; i < size; i++) {
                long position = ObstacleRadarKt.offsetPosition(cosH, sinH, center, iconHalfDiag, effectiveRatio,
                        points.get(i).getX(), points.get(i).getY());
                sectorPositions[i] = new DelayEvent(position);
            }
            float threatRingWidth = drawScope.toPx(3);

            // A valid bin with a valid next neighbour is joined to it by an edge;
            // a valid bin with no valid neighbour on either side is drawn alone.
            List edgeList;
            int binCount = field.getBinCount();
            // With no bins there are no edges or segments, and only the icon can be drawn.
            if (binCount == 0) {
                edgeList = EmptyLists.EMPTY;
            } else {
                ArrayList<EdgeKey> result = new ArrayList<>();
                for (int i = 0; i < binCount; i++) {
                    if (!field.isBinValid(i)) continue;
                    // Neighbours wrap around the circle. With 8 bins, bin 7's next bin is 0 and
                    // bin 0's previous bin is 7; adding binCount before the modulo keeps k
                    // non-negative.
                    int j = (i + 1) % binCount;
                    int k = (i - 1 + binCount) % binCount;
                    // With a single bin, j and k both equal i. The binCount > 1 test stops that
                    // bin from counting as its own neighbour, so it is drawn as isolated.
                    boolean nextValid = binCount > 1 && field.isBinValid(j);
                    boolean prevValid = binCount > 1 && field.isBinValid(k);
                    if (nextValid) {
                        // The edge takes the nearer of its two ends for colour; for example, 3.2 m
                        // and 5.0 m give 3.2 m. Only the next neighbour adds an edge, so each
                        // adjacent valid pair yields one edge rather than two.
                        result.add(new Edge(i, Math.min(field.getMeters()[i], field.getMeters()[j]), j));
                    }
                    // A bin with only a previous valid neighbour adds nothing here, because that
                    // neighbour's edge already reaches it.
                    if (!nextValid && !prevValid) {
                        result.add(new IsolatedObstacle(field.getMeters()[i], i));
                    }
                }
                edgeList = result;
            }
            for (EdgeKey key : (List<EdgeKey>) edgeList) {
                long lineColor;
                if (key instanceof Edge) {
                    Edge edge = (Edge) key;
                    // Any risk other than DANGER or WARN falls through to colorNormal.
                    ObstacleRisk risk = field.riskFor(edge.meters);
                    switch (risk) {
                        case DANGER:
                            lineColor = colorDanger;
                            break;
                        case WARN:
                            lineColor = colorWarn;
                            break;
                        default:
                            lineColor = colorNormal;
                            break;
                    }
                    // Strokes between the two bins' projected positions with the 3 dp ring width.
                    ObstacleRadarKt.drawRings(drawScope, threatRingWidth, lineColor,
                            sectorPositions[edge.fromBin].value,
                            sectorPositions[edge.toBin].value);
                    continue;
                }
                if (key instanceof IsolatedObstacle) {
                    // Isolated obstacle: a segment spanning the bin's angular width
                    // at the bin's raw distance.
                    float halfInc = field.getIncrementDeg() / 2.0F;
                    // The segment's distance comes from rawMeters, while its colour comes from the
                    // meters value stored in the IsolatedObstacle.
                    float[] rawMeters = field.getRawMeters();
                    IsolatedObstacle isolatedObstacle = (IsolatedObstacle) key;
                    int bin = isolatedObstacle.bin;
                    float distToBin = rawMeters[bin];
                    // For example, a bin at bearing 90° with a 10° increment spans 85° to 95°.
                    float binAngle = field.bearingOfBin(bin);
                    ObstacleRisk risk = field.riskFor(isolatedObstacle.meters);
                    switch (risk) {
                        case DANGER:
                            lineColor = colorDanger;
                            break;
                        case WARN:
                            lineColor = colorWarn;
                            break;
                        default:
                            lineColor = colorNormal;
                            break;
                    }

                    double startAngleRad = Math.toRadians(binAngle - halfInc);
                    double startSin = Math.sin(startAngleRad);
                    double distance = distToBin;
                    // In the field frame x is sin(angle) × distance and y is cos(angle) ×
                    // distance, so 0° lies on +y before offsetPosition applies the heading and
                    // scale.
                    long p1 = ObstacleRadarKt.offsetPosition(cosH, sinH, center, iconHalfDiag, effectiveRatio,
                            (float) (startSin * distance), (float) (Math.cos(startAngleRad) * distance));
                    double endAngleRad = Math.toRadians(binAngle + halfInc);
                    ObstacleRadarKt.drawRings(drawScope, threatRingWidth, lineColor, p1,
                            ObstacleRadarKt.offsetPosition(cosH, sinH, center, iconHalfDiag, effectiveRatio,
                            (float) (Math.sin(endAngleRad) * distance), (float) (Math.cos(endAngleRad) * distance)));
                    continue;
                }
                // Any other EdgeKey type is reported as unreachable, and the callback returns null
                // without drawing the icon.
                ErrorReporter.reportUnreachable();
                return null;
            }
        }

        if (icon != null) {
            // Draw the icon centered and rotated by the heading.
            float rotation = heading;
            ClockTracker density = drawScope.getDrawContext();
            // The value returned here is handed to Helpers.resetAndSet in finally, so the draw
            // context is reset even if drawing the icon throws.
            long inspectedLayerIndex = density.startNanos();
            density.timer().start();
            try {
                ((Wrapper) density.transform).rotateAround(rotation, center);
                // Top-left corner that centres the bitmap on center; for example, a center x of
                // 100 and a width of 40 give 80.
                float iconX = Float.intBitsToFloat((int) (center >> 32)) - icon.bitmap.getWidth() / 2.0F;
                float iconY = Float.intBitsToFloat((int) (center & 0xFFFFFFFFL)) - icon.bitmap.getHeight() / 2.0F;
                // Repacks the corner with x in the high 32 bits and y in the low 32 bits.
                DrawScope.drawIconAt(drawScope, icon,
                        (long) Float.floatToRawIntBits(iconX) << 32 | Float.floatToRawIntBits(iconY) & 0xFFFFFFFFL, null, 60);
            } finally {
                Helpers.resetAndSet(density, inspectedLayerIndex);
            }
        }

        return UnitValue.INSTANCE;
    }
}
