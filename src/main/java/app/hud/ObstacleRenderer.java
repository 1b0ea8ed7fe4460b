/*
 * Draws one frame of an obstacle compass into the canvas scope passed to invoke, using the field,
 * wall outline, nearest obstacle, risk level, palette and texts fixed at construction. It first
 * reserves label bands at the top and bottom, fits a ring into the space left and derives a
 * pixels-per-meter scale from the field's warn distance. Every wall point, step and the nearest
 * obstacle is then mapped through ObstacleHelper.shiftByBearing with that scale. Layers are
 * painted in a fixed order, so later ones cover earlier ones. If a run with no points is met while
 * finding the closest run, CoroutineErrors.reportEmpty is called and the frame ends early,
 * returning null instead of the unit value.
 */
package app.hud;

import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.RectF;

import com.seldetec.drtview.mavlink.ObstacleField;
import com.seldetec.drtview.mavlink.ObstacleNearest;
import com.seldetec.drtview.mavlink.ObstacleRisk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Draws the obstacle compass: rings, wall runs, the nearest obstacle, the heading marker and the labels. */
public final class ObstacleRenderer implements app.coroutines.flow.UnaryFunction {
    public final CpTexts accessOrder;
    public final CpPalette listener;
    /**
     * Supplies the wall runs and steps to draw; its runs also decide which run gets danger
     * shading.
     */
    public final WallOutline obstacles;
    public final ObstacleField r;
    public final CpUpNotice read;
    /**
     * Nearest obstacle, possibly null; its marker is drawn only within the warn distance, its
     * label whenever it and the text exist.
     */
    public final ObstacleNearest restoreTimeout;
    /**
     * When true, the cpOff text is drawn centered just under the banner band.
     */
    public final boolean sensorInfo;
    /**
     * When true, the top band is reserved and the banner may be drawn; when false the ring may
     * reach the top edge.
     */
    public final boolean spare;
    /**
     * startPoint and syncUpdateQueue are packed text-unit sizes of the banner font and the small
     * label font, turned into pixels with toPx.
     */
    public final long startPoint;
    public final long syncUpdateQueue;
    /**
     * Risk level whose palette color, if any, fills the inner disc and decides contrast colors.
     */
    public final RiskLevel terminator;
    public final text.TextEngine textMeasurer;

    public ObstacleRenderer(long startPoint, long syncUpdateQueue, text.TextEngine textMeasurer, boolean spare, ObstacleField r, WallOutline obstacles, ObstacleNearest restoreTimeout, RiskLevel terminator, CpPalette listener, CpUpNotice read, CpTexts accessOrder, boolean sensorInfo) {
        this.startPoint = startPoint;
        this.syncUpdateQueue = syncUpdateQueue;
        this.textMeasurer = textMeasurer;
        this.spare = spare;
        this.r = r;
        this.obstacles = obstacles;
        this.restoreTimeout = restoreTimeout;
        this.terminator = terminator;
        this.listener = listener;
        this.read = read;
        this.accessOrder = accessOrder;
        this.sensorInfo = sensorInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        CpPalette cpPalette = this.listener;
        long guide = cpPalette.guide;
        CpTexts cpTexts = this.accessOrder;
        String nearestText = cpTexts.nearest;
        drawing.CanvasScope drawScope = (drawing.CanvasScope) obj;
        // Starts as the contrast color used by the center arrow; the banner code later reuses this
        // variable for its text colors.
        long contrastColor = ObstacleHelper.listener;
        long labelSize = this.startPoint;
        float labelPx = drawScope.toPx(labelSize);
        long smallLabelSize = this.syncUpdateQueue;
        float smallLabelPx = drawScope.toPx(smallLabelSize);
        font.Weight weight = font.Weight.LABEL;
        text.FontFamily fontFamily = new text.FontFamily(0L, labelSize, weight, null, 0L, null, 0, 0L, 16777209);
        text.FontFamily fontFamily2 = new text.FontFamily(0L, smallLabelSize, weight, null, 0L, null, 0, 0L, 16777209);
        // A one-character sample is laid out in each font only to read a line height from the low
        // 32 bits of the layout size.
        text.FloatConverted sample = new text.FloatConverted("\uc704");
        text.TextEngine textMeasurer = this.textMeasurer;
        float labelHeight = (int) (text.TextEngine.layout$default(textMeasurer, sample, fontFamily, false, 0, 0L, null, null, null, 2044).size & 0xffffffffL);
        float smallHeight = (int) (text.TextEngine.layout$default(textMeasurer, new text.FloatConverted("\uc704"), fontFamily2, false, 0, 0L, null, null, null, 2044).size
                & 0xffffffffL);
        // getSize packs width as float bits in the high half and height in the low half.
        float sceneWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        float sceneHeight = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
        // The top band fits a banner line plus 55 % of the font size; the bottom band fits the
        // nearest label plus a gap of a quarter of the small font size.
        float top = labelPx * 0.55f + labelHeight;
        float bottomGap = smallLabelPx * 0.25f;
        float bottom = smallHeight + bottomGap;
        boolean showBanner = this.spare;
        if (!showBanner) {
            top = 0.0f;
        }
        // Example: a 400 by 500 scene with top 35 and bottom 20.5 leaves 444.5, so min is 400 / 2
        // * 0.92 = 184 and the center y is 444.5 / 2 + 35 = 257.25.
        float activeRun = sceneHeight - top - bottom;
        float min = Math.min(sceneWidth, activeRun) / 2.0f * 0.92f;
        // The radius never drops below one pixel, even when the bands leave a negative height.
        if (min < 1.0f) {
            min = 1.0f;
        }
        float centerY = activeRun / 2.0f + top;
        // center of the compass, packed as x (high bits) and y (low bits)
        long compassCenter = (long) Float.floatToRawIntBits(sceneWidth / 2.0f) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL;
        WallOutline wallOutline = this.obstacles;
        List wallRuns = wallOutline.wallRuns;
        ObstacleField obstacleField = this.r;
        float likeCount;
        // Pixels per meter, so that the warn distance lands on the ring: 184 px over 5 m gives
        // 36.8. A warn distance of zero or less gives a scale of 0.
        if (obstacleField.getWarnMeters() > 0.0f) {
            likeCount = min / obstacleField.getWarnMeters();
        } else {
            likeCount = 0.0f;
        }
        // f3 sizes the center arrow, f4 = 1.25 * f3 goes to shiftByBearing and is coerceIn's lower
        // bound, f5 is the thin stroke width; with min 184 they are 27.6, 34.5 and 4.68.
        float f3 = min * 0.15f;
        float f4 = 1.25f * f3;
        float f5 = 0.02f * min + 1.0f;
        // Inner disc radius: cpDist when positive, otherwise the danger distance / 1.5, scaled to
        // pixels and passed through coerceIn with bounds f4 and min; 3 m / 1.5 * 36.8 gives 73.6
        // px.
        float simulatedRule = ranges.RangeMath.coerceIn((obstacleField.getCpDist() > 0.0f ? obstacleField.getCpDist() : obstacleField.getDangerMeters() / 1.5f)
                * likeCount, f4, min);
        long fillBase = cpPalette.listener;
        long lineBase = cpPalette.deselectionLabel;
        // Faint outer ring at the full radius min, drawn as a stroke of width f5.
        drawing.CanvasScope.drawCircle$default(drawScope, graphics.ColorValue.withAlpha(0.1f, guide), min, compassCenter, new draw.canvas.StrokeStyle(f5, 0.0f, 0, 0, null, 30), 104);
        long headingColor = graphics.ColorValue.withAlpha(0.55f, guide);
        int xBits = (int) (compassCenter >> 32);
        float headingX = Float.intBitsToFloat(xBits);
        int yBits = (int) (compassCenter & 0xffffffffL);
        // The heading tick starts just above the ring's stroke and reaches 12 % of the radius
        // inside it; with center y 257.25 and min 184 it spans y 68.57 to 95.33.
        float headingTop = Float.intBitsToFloat(yBits) - min - f5;
        long headingStart = (long) Float.floatToRawIntBits(headingX) << 32 | Float.floatToRawIntBits(headingTop) & 0xffffffffL;
        float headingEndX = Float.intBitsToFloat(xBits);
        float headingBottom = 0.12f * min + (Float.intBitsToFloat(yBits) - min);
        drawing.CanvasScope.drawLine$default(drawScope, headingColor, headingStart,
                (long) Float.floatToRawIntBits(headingEndX) << 32 | Float.floatToRawIntBits(headingBottom) & 0xffffffffL,
                0.035f * min + 1.0f, 1, null, 480);
        // Palette color for the current risk level, or null when there is none; only a non-null
        // color fills the inner disc.
        graphics.ColorValue obstacleDrawTask = ObstacleHelper.getObstacleDrawTask(this.terminator, cpPalette);
        if (obstacleDrawTask != null) {
            drawing.CanvasScope.drawCircle$default(drawScope, graphics.ColorValue.withAlpha(0.7f, obstacleDrawTask.value), simulatedRule, compassCenter, null, 120);
        }
        // z marks a light disc color with luminance above 0.5; it switches the dashed circle and
        // the center arrow to the darker contrast color.
        boolean z = obstacleDrawTask != null && graphics.ColorMath.luminance(obstacleDrawTask.value) > 0.5f;
        // Square around the ring, later written into path bounds for the oval and the arcs.
        float ringLeft = Float.intBitsToFloat(xBits) - min;
        float ringTop = Float.intBitsToFloat(yBits) - min;
        float ringRight = Float.intBitsToFloat(xBits) + min;
        float ringBottom = Float.intBitsToFloat(yBits) + min;
        // pick the wall run whose closest point is nearest
        Iterator it = wallRuns.iterator();
        boolean hasNext = it.hasNext();
        Object closest;
        if (!hasNext) {
            closest = null;
        } else {
            closest = it.next();
            // With a single run no distance is computed here; that run's points are checked after
            // the selection.
            if (it.hasNext()) {
                Iterator it2 = ((WallRun) closest).points.iterator();
                if (!it2.hasNext()) {
                    // reportEmpty is called and invoke returns null, so nothing later in the frame
                    // is drawn.
                    errors.CoroutineErrors.reportEmpty();
                    return null;
                }
                float meters = ((CpWallPoint) it2.next()).meters;
                while (it2.hasNext()) {
                    meters = Math.min(meters, ((CpWallPoint) it2.next()).meters);
                }
                do {
                    Object next = it.next();
                    Iterator it3 = ((WallRun) next).points.iterator();
                    if (!it3.hasNext()) {
                        errors.CoroutineErrors.reportEmpty();
                        return null;
                    }
                    float meters2 = ((CpWallPoint) it3.next()).meters;
                    while (it3.hasNext()) {
                        meters2 = Math.min(meters2, ((CpWallPoint) it3.next()).meters);
                    }
                    // Only a strictly smaller minimum replaces the choice, so among runs with
                    // equal minimums the earlier one wins.
                    if (Float.compare(meters, meters2) > 0) {
                        meters = meters2;
                        closest = next;
                    }
                } while (it.hasNext());
            }
        }
        WallRun wallRun2 = (WallRun) closest;
        if (wallRun2 != null) {
            Iterator it4 = wallRun2.points.iterator();
            if (!it4.hasNext()) {
                errors.CoroutineErrors.reportEmpty();
                return null;
            }
            float meters3 = ((CpWallPoint) it4.next()).meters;
            while (it4.hasNext()) {
                meters3 = Math.min(meters3, ((CpWallPoint) it4.next()).meters);
            }
            // The closest run keeps its shading only when its nearest point is at DANGER risk;
            // otherwise nothing is filled.
            if (obstacleField.riskFor(meters3) != ObstacleRisk.DANGER) {
                wallRun2 = null;
            }
        } else {
            wallRun2 = null;
        }
        // fill the area behind the closest run only when it is in danger
        for (WallRun wallRun3 : (List<WallRun>) support.Lists.listOfNotNull(wallRun2)) {
            ArrayList points = wallRun3.points;
            if (wallRun3.closed) {
                Iterator it6 = points.iterator();
                if (!it6.hasNext()) {
                    errors.CoroutineErrors.reportEmpty();
                    return null;
                }
                float meters4 = ((CpWallPoint) it6.next()).meters;
                while (it6.hasNext()) {
                    meters4 = Math.min(meters4, ((CpWallPoint) it6.next()).meters);
                }
                // Closed run: one fill color from the risk of its nearest point, with fillBase
                // passed as the base color.
                long colorIfLocked = ObstacleHelper.colorIfLocked(obstacleField.riskFor(meters4), cpPalette, fillBase);
                graphics.PathBuilder create = graphics.PathMeasureFactory.create();
                // A polygon runs through every mapped point, and the ring oval is then added
                // counter-clockwise to the same path. The filled shape is bounded by both the wall
                // and the ring under fill type 1.
                create.setFillType(1);
                int size = points.size();
                int position = 0;
                int i = 0;
                while (position < size) {
                    Object obj2 = points.get(position);
                    position++;
                    int i2 = i + 1;
                    if (i < 0) {
                        support.Lists.throwIndexOverflow();
                        throw null;
                    }
                    CpWallPoint cpWallPoint = (CpWallPoint) obj2;
                    long shiftByBearing = ObstacleHelper.shiftByBearing(compassCenter, likeCount, f4, min, cpWallPoint.bearingDeg, cpWallPoint.meters);
                    if (i == 0) {
                        create.moveTo(Float.intBitsToFloat((int) (shiftByBearing >> 32)),
                                Float.intBitsToFloat((int) (shiftByBearing & 0xffffffffL)));
                    } else {
                        create.lineTo(Float.intBitsToFloat((int) (shiftByBearing >> 32)),
                                Float.intBitsToFloat((int) (shiftByBearing & 0xffffffffL)));
                    }
                    i = i2;
                }
                create.close();
                // bounds is a RectF created on first use and kept on the builder; here it serves
                // as scratch space for the ring square.
                if (create.bounds == null) {
                    create.bounds = new RectF();
                }
                RectF bounds = create.bounds;
                bounds.set(ringLeft, ringTop, ringRight, ringBottom);
                Path path = create.path;
                RectF ovalBounds = create.bounds;
                path.addOval(ovalBounds, graphics.PathMeasureFactory.direction(graphics.PathDirection.CounterClockwise));
                drawing.CanvasScope.drawPath$default(drawScope, create, graphics.ColorValue.withAlpha(0.42f, colorIfLocked), null, 60);
            } else {
                // split the open run into segments of equal risk color
                ArrayList arrayList2 = new ArrayList<>();
                int last = points.size() - 1;
                int i4 = 0;
                graphics.ColorValue i7Var = null;
                int i3;
                // Each edge takes the color for its nearer endpoint. When the color changes at
                // edge i5, the segment up to point i5 is closed and the next one starts at i5, so
                // neighboring segments share a point. Edge colors A, A, B over 4 points give (0,
                // 2, A) and (2, 3, B).
                for (int i5 = 0; i5 < last; i5 = i3) {
                    float meters5 = ((CpWallPoint) points.get(i5)).meters;
                    i3 = i5 + 1;
                    long colorIfLocked2 = ObstacleHelper.colorIfLocked(obstacleField.riskFor(Math.min(meters5, ((CpWallPoint) points.get(i3)).meters)), cpPalette, fillBase);
                    if (i7Var == null) {
                        i7Var = new graphics.ColorValue(colorIfLocked2);
                    }
                    long currentColor = i7Var.value;
                    if (colorIfLocked2 != currentColor) {
                        arrayList2.add(new PendingCounter(i4, i5, currentColor));
                        i7Var = new graphics.ColorValue(colorIfLocked2);
                        i4 = i5;
                    }
                }
                // A run with fewer than two points has no edges, so the color stays null and no
                // segment is made.
                if (i7Var != null) {
                    int end = points.size() - 1;
                    long currentColor = i7Var.value;
                    arrayList2.add(new PendingCounter(i4, end, currentColor));
                }
                int count = arrayList2.size();
                int position = 0;
                while (position < count) {
                    Object obj2 = arrayList2.get(position);
                    position++;
                    PendingCounter pendingCounter = (PendingCounter) obj2;
                    graphics.PathBuilder create2 = graphics.PathMeasureFactory.create();
                    // PendingCounter's count field holds the segment's last point index, not a
                    // length.
                    int i6 = pendingCounter.start;
                    int i7 = pendingCounter.count;
                    if (i6 <= i7) {
                        int i8 = i6;
                        while (true) {
                            long shiftByBearing2 = ObstacleHelper.shiftByBearing(compassCenter, likeCount, f4, min, ((CpWallPoint) points.get(i8)).bearingDeg,
                                    ((CpWallPoint) points.get(i8)).meters);
                            if (i8 == i6) {
                                create2.moveTo(Float.intBitsToFloat((int) (shiftByBearing2 >> 32)),
                                        Float.intBitsToFloat((int) (shiftByBearing2 & 0xffffffffL)));
                            } else {
                                create2.lineTo(Float.intBitsToFloat((int) (shiftByBearing2 >> 32)),
                                        Float.intBitsToFloat((int) (shiftByBearing2 & 0xffffffffL)));
                            }
                            if (i8 == i7) {
                                break;
                            }
                            i8++;
                        }
                    }
                    // After the wall is traced, the path goes out to the ring at the last bearing
                    // and arcs back to the first bearing, closing a band between the wall and the
                    // ring.
                    float bearingDeg = ((CpWallPoint) points.get(i7)).bearingDeg;
                    float bearingDeg2 = ((CpWallPoint) points.get(i6)).bearingDeg;
                    long offset = geometry.DelayEvent.offset(compassCenter, geometry.DelayEvent.polar(min, ObstacleHelper.encodeBearingVector(bearingDeg)));
                    create2.lineTo(Float.intBitsToFloat((int) (offset >> 32)),
                            Float.intBitsToFloat((int) (offset & 0xffffffffL)));
                    // arcTo counts angles clockwise from the positive x axis, hence bearing - 90.
                    // The negative sweep runs back to the start bearing: bearings 30 and 80 give a
                    // start of -10 and a sweep of -50.
                    float f6 = bearingDeg - 90.0f;
                    float f7 = -(bearingDeg - bearingDeg2);
                    if (create2.bounds == null) {
                        create2.bounds = new RectF();
                    }
                    RectF bounds = create2.bounds;
                    bounds.set(ringLeft, ringTop, ringRight, ringBottom);
                    Path path = create2.path;
                    RectF arcBounds = create2.bounds;
                    // With forceMoveTo false, arcTo joins the arc to the current point with a line
                    // instead of starting a new contour.
                    path.arcTo(arcBounds, f6, f7, false);
                    create2.close();
                    drawing.CanvasScope.drawPath$default(drawScope, create2, graphics.ColorValue.withAlpha(0.42f, pendingCounter.color), null, 60);
                }
            }
        }
        // f8 is both the wall edge width and the dash length, and the gap is 80 % of it; with min
        // 184 that is 12.88 and 10.30 px.
        float f8 = 0.07f * min;
        long dashedColor;
        // With no disc the dashes are faint guide color; on a light disc they use the dark
        // contrast color, on a dark disc the highlight color.
        if (obstacleDrawTask == null) {
            dashedColor = graphics.ColorValue.withAlpha(0.35f, guide);
        } else {
            dashedColor = z ? graphics.ColorValue.withAlpha(0.75f, ObstacleHelper.listener) : graphics.ColorValue.withAlpha(0.75f, graphics.ColorValue.HIGHLIGHT);
        }
        float dashedWidth = 0.025f * min + 1.0f;
        float gap = 0.8f * f8;
        float[] intervals = {f8, gap};
        DashPathEffect effect = new DashPathEffect(intervals, 0.0f);
        graphics.NativePathEffect pathEffect = new graphics.NativePathEffect(effect);
        drawing.CanvasScope.drawCircle$default(drawScope, dashedColor, simulatedRule, compassCenter, new draw.canvas.StrokeStyle(dashedWidth, 0.0f, 0, 0, pathEffect, 14), 104);
        // Steps are drawn as thin lines between their two mapped points before the wall edges, so
        // the edges paint over them.
        for (Iterator steps = ((List) wallOutline.steps).iterator(); steps.hasNext();) {
            CpWallStep cpWallStep = (CpWallStep) steps.next();
            long stepColor = graphics.ColorValue.withAlpha(0.4f, guide);
            CpWallPoint from = cpWallStep.from;
            long stepStart = ObstacleHelper.shiftByBearing(compassCenter, likeCount, f4, min, from.bearingDeg, from.meters);
            CpWallPoint to = cpWallStep.to;
            drawing.CanvasScope.drawLine$default(drawScope, stepColor, stepStart, ObstacleHelper.shiftByBearing(compassCenter, likeCount, f4, min, to.bearingDeg, to.meters), f5, 1, null, 480);
        }
        for (WallRun wallRun4 : (List<WallRun>) wallRuns) {
            ArrayList points2 = wallRun4.points;
            // A closed run draws one edge per point, the last wrapping to the first through the
            // modulo; an open run draws one fewer, and an empty open run gives -1 and draws
            // nothing.
            int size = wallRun4.closed ? points2.size() : points2.size() - 1;
            int i9 = 0;
            while (i9 < size) {
                CpWallPoint cpWallPoint2 = (CpWallPoint) points2.get(i9);
                i9++;
                CpWallPoint cpWallPoint3 = (CpWallPoint) points2.get(i9 % points2.size());
                drawing.CanvasScope.drawLine$default(drawScope, ObstacleHelper.colorIfLocked(obstacleField.riskFor(Math.min(cpWallPoint2.meters, cpWallPoint3.meters)), cpPalette, lineBase),
                        ObstacleHelper.shiftByBearing(compassCenter, likeCount, f4, min, cpWallPoint2.bearingDeg, cpWallPoint2.meters),
                        ObstacleHelper.shiftByBearing(compassCenter, likeCount, f4, min, cpWallPoint3.bearingDeg, cpWallPoint3.meters),
                        f8, 1, null, 480);
            }
        }
        ObstacleNearest obstacleNearest = this.restoreTimeout;
        // The nearest obstacle is drawn as a line from 1.1 * f3 out of the center to its mapped
        // point, then a shaded dot of radius 0.065 * min with a highlight ring.
        if (obstacleNearest != null && obstacleNearest.getMeters() <= obstacleField.getWarnMeters()) {
            long colorIfLocked4 = ObstacleHelper.colorIfLocked(obstacleField.riskFor(obstacleNearest.getMeters()), cpPalette, lineBase);
            long encodeBearingVector = ObstacleHelper.encodeBearingVector(obstacleNearest.getBearingDeg());
            long shiftByBearing3 = ObstacleHelper.shiftByBearing(compassCenter, likeCount, f4, min, obstacleNearest.getBearingDeg(), obstacleNearest.getMeters());
            drawing.CanvasScope.drawLine$default(drawScope, graphics.ColorValue.withAlpha(0.85f, colorIfLocked4), geometry.DelayEvent.offset(compassCenter, geometry.DelayEvent.polar(1.1f * f3, encodeBearingVector)), shiftByBearing3,
                    f5, 1, null, 480);
            float f9 = min * 0.065f;
            drawing.CanvasScope.drawCircle$default(drawScope, graphics.ColorValue.withAlpha(0.7f, graphics.ColorValue.SHADE), f9, shiftByBearing3, null, 120);
            drawing.CanvasScope.drawCircle$default(drawScope, graphics.ColorValue.HIGHLIGHT, f9, shiftByBearing3, new draw.canvas.StrokeStyle(0.03f * min + 1.0f, 0.0f, 0, 0, null, 30), 104);
        }
        // heading marker in the middle of the compass
        graphics.PathBuilder create3 = graphics.PathMeasureFactory.create();
        // The tip sits f3 above the center and the wings sit 0.72 * f3 to each side and 0.66 * f3
        // below it, with a notch 0.24 * f3 below the center.
        create3.moveTo(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits) - f3);
        float markerX = Float.intBitsToFloat(xBits);
        float wing = 0.72f * f3;
        float markerY = Float.intBitsToFloat(yBits);
        float wingDrop = 0.66f * f3;
        create3.lineTo(markerX + wing, markerY + wingDrop);
        create3.lineTo(Float.intBitsToFloat(xBits), f3 * 0.24f + Float.intBitsToFloat(yBits));
        create3.lineTo(Float.intBitsToFloat(xBits) - wing, Float.intBitsToFloat(yBits) + wingDrop);
        create3.close();
        // On a light disc the arrow takes the contrast color with no outline; otherwise it uses
        // the palette symbol color and gets a shaded 1 px outline.
        drawing.CanvasScope.drawPath$default(drawScope, create3, graphics.ColorValue.withAlpha(0.9f, z ? contrastColor : cpPalette.symbol), null, 60);
        if (!z) {
            drawing.CanvasScope.drawPath$default(drawScope, create3, graphics.ColorValue.withAlpha(0.6f, graphics.ColorValue.SHADE), new draw.canvas.StrokeStyle(1.0f, 0.0f, 0, 1, null, 22), 52);
        }
        // The banner needs the top band to be reserved, a link status and a banner text; if any is
        // missing it is skipped.
        if (showBanner) {
            CpUpNotice linkStatus = this.read;
            if (linkStatus != null) {
                RiskLevel level = linkStatus.getColor();
                String banner = cpTexts.banner;
                if (banner != null) {
                    String upSuffix = cpTexts.upSuffix;
                    graphics.ColorValue levelColor = ObstacleHelper.getObstacleDrawTask(level, cpPalette);
                    boolean danger = level == RiskLevel.DANGER;
                    long badgeColor = levelColor != null ? levelColor.value : cpPalette.badge;
                    // Horizontal padding is 0.6 of the label size and vertical padding 0.2; the
                    // text may use the scene width minus both side paddings.
                    float f10 = 0.6f * labelPx;
                    float f11 = labelPx * 0.2f;
                    float bannerWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                    float doublePad = f10 * 2.0f;
                    float read3 = bannerWidth - doublePad;
                    String string;
                    if (upSuffix != null) {
                        // The suffix is joined with a spaced middle dot and measured with the
                        // banner so that both fit on one line.
                        string = " \u00b7 ".concat(upSuffix);
                    } else {
                        string = null;
                    }
                    int bannerTextWidth = (int) (ObstacleHelper.getAPointTextLabel(textMeasurer, banner, fontFamily).size >> 32);
                    int suffixWidth;
                    if (string != null) {
                        suffixWidth = (int) (ObstacleHelper.getAPointTextLabel(textMeasurer, string, fontFamily).size >> 32);
                    } else {
                        suffixWidth = 0;
                    }
                    float f13 = bannerTextWidth + suffixWidth;
                    // shrink the banner font when the text does not fit, but not below 70 %
                    float min2;
                    if (f13 <= read3) {
                        min2 = 1.0f;
                    } else {
                        // Example: 300 px free for 360 px of text scales the font by 0.833; 600 px
                        // of text would give 0.5, which is held at 0.7, so the text stays wider
                        // than the space.
                        float ratio = read3 / f13;
                        min2 = 0.7f;
                        if (!(ratio < 0.7f)) {
                            min2 = ratio;
                        }
                    }
                    // Only the font size value is multiplied and the unit type bits of the packed
                    // size are kept; both texts are then measured again with the new font.
                    if (min2 != 1.0f) {
                        long j3 = fontFamily.spanStyle.fontSize;
                        support.Lists.checkUnit(j3);
                        fontFamily = text.FontFamily.copy$default(fontFamily, 0L, support.Lists.packUnit(units.TextUnits.width(j3) * min2, j3 & 0xff00000000L), null,
                                null, 0L, null, null, 0L, null, 16777213);
                    }
                    text.TextLayout aPointTextLabel3 = ObstacleHelper.getAPointTextLabel(textMeasurer, banner, fontFamily);
                    long j4 = aPointTextLabel3.size;
                    text.TextLayout aPointTextLabel4 = string != null ? ObstacleHelper.getAPointTextLabel(textMeasurer, string, fontFamily) : null;
                    int bannerLayoutWidth = (int) (j4 >> 32);
                    int read4 = (aPointTextLabel4 != null ? (int) (aPointTextLabel4.size >> 32) : 0) + bannerLayoutWidth;
                    float bannerHeight = (int) (j4 & 0xffffffffL);
                    float sceneWidth2 = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                    float textWidth = read4;
                    // Banner and suffix are centered as one line; the suffix starts where the
                    // banner's layout ends.
                    float simulatedRule2 = (sceneWidth2 - textWidth) / 2.0f;
                    long Color3;
                    if (danger) {
                        // A pill badge is drawn from the top edge, with the text width plus both
                        // side paddings and the text height plus both vertical paddings, and a
                        // corner radius of half its height. Its text is the dark contrast color on
                        // a light badge and the highlight color otherwise.
                        float f14 = f11 * 2.0f + bannerHeight;
                        long geometry2 = (long) Float.floatToRawIntBits(simulatedRule2 - f10) << 32
                                | Float.floatToRawIntBits(0.0f) & 0xffffffffL;
                        long color = (long) Float.floatToRawIntBits(textWidth + doublePad) << 32
                                | Float.floatToRawIntBits(f14) & 0xffffffffL;
                        float corner = f14 / 2.0f;
                        long cornerBits = Float.floatToRawIntBits(corner);
                        drawing.CanvasScope.drawRoundRect$default(drawScope, badgeColor, geometry2, color, Float.floatToRawIntBits(corner) & 0xffffffffL | cornerBits << 32, null,
                                240);
                        if (!(graphics.ColorMath.luminance(badgeColor) > 0.5f)) {
                            contrastColor = graphics.ColorValue.HIGHLIGHT;
                        }
                        Color3 = contrastColor;
                    } else {
                        if (levelColor != null) {
                            Color3 = levelColor.value;
                        } else {
                            Color3 = fillBase;
                        }
                        // Other levels get no badge: the text uses the level color or fillBase,
                        // and the suffix is dimmed to the disabled color for LIMITED_TEST.
                        if (linkStatus.getPhrase() == RestrictionReason.LIMITED_TEST) {
                            contrastColor = cpPalette.disabled;
                        } else {
                            contrastColor = Color3;
                        }
                    }
                    long color2 = (long) Float.floatToRawIntBits(simulatedRule2) << 32 | Float.floatToRawIntBits(f11) & 0xffffffffL;
                    drawing.FillStyle fill = drawing.FillStyle.INSTANCE;
                    // Non-danger text goes through bindLabel with the label size; danger text is
                    // drawn directly on the badge with drawText.
                    if (!danger) {
                        ObstacleHelper.bindLabel(drawScope, aPointTextLabel3, color2, Color3, labelPx);
                    } else {
                        text.TextRangeUtils.drawText(drawScope, aPointTextLabel3, Color3, color2, fill, 184);
                    }
                    if (aPointTextLabel4 != null) {
                        long color3 = (long) Float.floatToRawIntBits(simulatedRule2 + bannerLayoutWidth) << 32
                                | Float.floatToRawIntBits(f11) & 0xffffffffL;
                        if (!danger) {
                            ObstacleHelper.bindLabel(drawScope, aPointTextLabel4, color3, contrastColor, labelPx);
                        } else {
                            text.TextRangeUtils.drawText(drawScope, aPointTextLabel4, contrastColor, color3, fill, 184);
                        }
                    }
                }
            }
        }
        // The cpOff label is centered on the compass x at y = top, just below the banner band, or
        // at the very top when the band is hidden.
        if (this.sensorInfo) {
            String cpOff = cpTexts.cpOff;
            text.TextLayout layout$default = text.TextEngine.layout$default(textMeasurer, new text.FloatConverted(cpOff), fontFamily2, false, 0, 0L, null, null, null, 2044);
            long geometry3 = Float.floatToRawIntBits(Float.intBitsToFloat(xBits) - (int) (layout$default.size >> 32) / 2.0f);
            ObstacleHelper.bindLabel(drawScope, layout$default, Float.floatToRawIntBits(top) & 0xffffffffL | geometry3 << 32, cpPalette.text, smallLabelPx);
        }
        // Placed at y = height - bottom + bottomGap, which equals height - smallHeight, in the
        // color for the nearest obstacle's risk.
        if (obstacleNearest != null && nearestText != null) {
            long colorIfLocked5 = ObstacleHelper.colorIfLocked(obstacleField.riskFor(obstacleNearest.getMeters()), cpPalette, fillBase);
            text.TextLayout layout = text.TextEngine.layout$default(textMeasurer, new text.FloatConverted(nearestText), fontFamily2, false, 1, 0L, null, null, null, 2020);
            float labelY = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) - bottom + bottomGap;
            ObstacleHelper.bindLabel(drawScope, layout,
                    (long) Float.floatToRawIntBits(Float.intBitsToFloat(xBits) - (int) (layout.size >> 32) / 2.0f) << 32
                    | Float.floatToRawIntBits(labelY) & 0xffffffffL, colorIfLocked5, smallLabelPx);
        }
        return lang.UnitValue.INSTANCE;
    }
}
