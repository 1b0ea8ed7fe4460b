/*
 * Renders a scanning overlay onto a draw scope by turning (latitude, longitude, level) triples
 * into screen points through Projection.project and skipping any null result. It always marks the
 * start point A. In SCANNING state with a target it also marks B and draws a range quadrilateral,
 * dashed bound lines, an optional min/max band, a window of ladder rungs, end posts and a
 * crosshair. All inputs are constructor fields except TrailState, which each call reads and then
 * updates to keep a smoothed rate of progress along A-to-B; that rate decides whether an arrow
 * appears on the current rung and which way it points. In BUILDING state only the own point is
 * marked, and only while moving.
 */
package app.hud;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.seldetec.drtview.mavlink.MclState;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

public final class MissionPathRenderer implements app.coroutines.flow.UnaryFunction {

    /**
     * Own latitude; with longitude and mapScale it forms the own point, and it sets the
     * metres-per-degree factors for every projection.
     */
    public final double latitude;
    public final float heading;
    public final float speed;
    public final pa.f_2 position;
    public final Paint pathPaint;
    public final MclState state;
    public final pa.f_2 targetPosition;
    public final double longitude;
    /**
     * Serves both as a projection argument and as the own point's level: it places the crosshair
     * and feeds the current rung index.
     */
    public final float mapScale;
    /**
     * rangeStart and rangeEnd bound the quadrilateral, the dashed lines and the rung indices;
     * stepSize is the rung spacing.
     */
    public final float rangeStart;
    public final float rangeEnd;
    public final float stepSize;
    public final Paint markerPaint;
    /**
     * minValue and maxValue define the optional band and the inBand rung colouring; NaN in either
     * disables both.
     */
    public final float minValue;
    public final float maxValue;
    public final Paint borderPaint;
    /**
     * The only state written by invoke (rate, lastValue, lastTime), so smoothing across frames
     * depends on the same instance being passed every frame.
     */
    public final TrailState trail;
    /**
     * Passed unchanged to every projection together with the canvas size.
     */
    public final float viewMinX;
    public final float viewMinY;
    public final float viewMaxX;
    public final float viewMaxY;

    public MissionPathRenderer(double latitude, float heading, float speed, pa.f_2 position, Paint pathPaint, MclState state, pa.f_2 targetPosition, double longitude, float mapScale, float rangeStart, float rangeEnd, float stepSize, Paint markerPaint, float minValue, float maxValue, Paint borderPaint, TrailState trail, float viewMinX, float viewMinY, float viewMaxX, float viewMaxY) {
        this.latitude = latitude;
        this.heading = heading;
        this.speed = speed;
        this.position = position;
        this.pathPaint = pathPaint;
        this.state = state;
        this.targetPosition = targetPosition;
        this.longitude = longitude;
        this.mapScale = mapScale;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.stepSize = stepSize;
        this.markerPaint = markerPaint;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.borderPaint = borderPaint;
        this.trail = trail;
        this.viewMinX = viewMinX;
        this.viewMinY = viewMinY;
        this.viewMaxX = viewMaxX;
        this.viewMaxY = viewMaxY;
    }

    @Override
    public Object invoke(Object obj) {
        t1.e_2 drawScope = (t1.e_2) obj;
        drawScope.getClass();
        // The size is packed into one long, with width as raw float bits in the high 32 bits and
        // height in the low 32 bits; the same layout is used for every screen point below.
        float width = Float.intBitsToFloat((int) (drawScope.case_() >> 32));
        float height = Float.intBitsToFloat((int) (drawScope.case_() & 4294967295L));
        double latitude = this.latitude;
        double latRadians = Math.toRadians(latitude);
        // Meters per degree of latitude and of longitude at the current latitude
        double metersPerDegLat = (111132.954d - (559.822d * Math.cos(2 * latRadians))) + (Math.cos(4 * latRadians) * 1.175d);
        // This uses the same equatorial constant as the latitude term, scaled by cos(latitude); at
        // 60 degrees it gives about 55566 m per degree.
        double metersPerDegLon = 111132.954d * Math.cos(latRadians);
        float heading = this.heading;
        float speed = this.speed;
        // Movement needs a finite heading and a speed above 0.1; a speed of exactly 0.1 counts as
        // stationary and zeroes both velocity components, so a heading of 90 at speed 2 gives
        // north 0 and east 2.
        boolean moving = (Float.isNaN(heading) || Float.isNaN(speed) || speed <= 0.1f) ? false : true;
        double headingRadians = moving ? Math.toRadians(heading) : 0.0d;
        double velocityNorth = moving ? Math.cos(headingRadians) * speed : 0.0d;
        double velocityEast = moving ? Math.sin(headingRadians) * speed : 0.0d;
        pa.f_2 position = this.position;
        // The three position components are cast to Number, so a non-numeric value throws
        // ClassCastException here.
        Number startLat = (Number) position.goto_;
        Number startLon = (Number) position.this_;
        float startAlt = ((Number) position.break_).floatValue();
        double longitude = this.longitude;
        float mapScale = this.mapScale;
        float viewMinX = this.viewMinX;
        float viewMinY = this.viewMinY;
        float viewMaxX = this.viewMaxX;
        float viewMaxY = this.viewMaxY;
        // Every projection shares the first fourteen arguments, and only the last three vary; any
        // of them may return null, so each result is checked before use.
        q1.o_2 startPoint = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, startLat.doubleValue(), startLon.doubleValue(), startAlt);
        Paint paint = this.pathPaint;
        if (startPoint != null) {
            long startScreen = startPoint.for_;
            // Marker A is built from two calls at the start point, one with 12 and one with 15;
            // the label goes 18 px right of the point and 18 px above it.
            t1.e_2.w(drawScope, r1.n_2.break_, 12.0f, startScreen, null, 120);
            t1.e_2.w(drawScope, r1.n_2.case_, 15.0f, startPoint.for_, new t1.ne(3.0f, 0.0f, 0, 0, null, 30), 104);
            r1.v_2.for_(drawScope.x().throw_()).drawText("A", Float.intBitsToFloat((int) (startScreen >> 32)) + 18.0f, Float.intBitsToFloat((int) (startScreen & 4294967295L)) - 18.0f, paint);
        }
        MclState scanning = MclState.SCANNING;
        MclState currentState = this.state;
        pa.f_2 targetPosition;
        // Both conditions are needed: in SCANNING state with no target, nothing beyond marker A is
        // drawn and the BUILDING branch is not taken either.
        if (currentState == scanning && (targetPosition = this.targetPosition) != null) {
            Number endLat = (Number) targetPosition.goto_;
            Number endLon = (Number) targetPosition.this_;
            Number endAlt = (Number) targetPosition.break_;
            q1.o_2 endPoint = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, endLat.doubleValue(), endLon.doubleValue(), endAlt.floatValue());
            if (endPoint != null) {
                long endScreen = endPoint.for_;
                t1.e_2.w(drawScope, r1.n_2.break_, 12.0f, endScreen, null, 120);
                t1.e_2.w(drawScope, r1.n_2.case_, 15.0f, endPoint.for_, new t1.ne(3.0f, 0.0f, 0, 0, null, 30), 104);
                r1.v_2.for_(drawScope.x().throw_()).drawText("B", Float.intBitsToFloat((int) (endScreen >> 32)) + 18.0f, Float.intBitsToFloat((int) (endScreen & 4294967295L)) - 18.0f, paint);
            }
            float rangeStart = this.rangeStart;
            float rangeEnd = this.rangeEnd;
            float stepSize = this.stepSize;
            // Requires all three values to be finite and stepSize above 0.05, which keeps the
            // divisions in the rung index maths bounded.
            if (!Float.isNaN(rangeStart) && !Float.isNaN(rangeEnd) && !Float.isNaN(stepSize) && stepSize > 0.05f) {
                Float[] bounds = new Float[2];
                // The corners go start@rangeStart, end@rangeStart, end@rangeEnd, start@rangeEnd,
                // so consecutive pairs trace the outline in order; projections are passed through
                // even when null.
                Projection.drawLines(drawScope,
                        Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, startLat.doubleValue(), startLon.doubleValue(), rangeStart),
                        Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, endLat.doubleValue(), endLon.doubleValue(), rangeStart),
                        Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, endLat.doubleValue(), endLon.doubleValue(), rangeEnd),
                        Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, startLat.doubleValue(), startLon.doubleValue(), rangeEnd),
                        this.markerPaint);
                long dashColor = r1.n_2.try_(0.5f, r1.n_2.break_);
                // Dash pattern of 12 px on and 9 px off, starting at phase 0.
                r1.b dashEffect = new r1.b(new DashPathEffect(new float[]{12.0f, 9.0f}, 0.0f));
                bounds[0] = rangeStart;
                bounds[1] = rangeEnd;
                // Visits rangeStart and then rangeEnd, giving one dashed A-to-B segment per bound
                // when both ends project.
                Iterator iterator = j9.l_2.protected_(bounds).iterator();
                while (iterator.hasNext()) {
                    float bound = ((Number) iterator.next()).floatValue();
                    q1.o_2 boundStart = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, startLat.doubleValue(), startLon.doubleValue(), bound);
                    q1.o_2 boundEnd = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, endLat.doubleValue(), endLon.doubleValue(), bound);
                    if (boundStart != null && boundEnd != null) {
                        t1.e_2.abstract_(drawScope, dashColor, boundStart.for_, boundEnd.for_, 2.0f, 0, dashEffect, 464);
                    }
                }
                float minValue = this.minValue;
                float maxValue = this.maxValue;
                // The band needs a spread above 0.05; the inBand test further down does not share
                // this check and needs only finite min and max.
                if (!Float.isNaN(minValue) && !Float.isNaN(maxValue) && maxValue - minValue > 0.05f) {
                    float bandLow = ju.o_2.super_(minValue, rangeStart, rangeEnd);
                    float bandHigh = ju.o_2.super_(maxValue, rangeStart, rangeEnd);
                    Projection.drawLines(drawScope,
                            Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, startLat.doubleValue(), startLon.doubleValue(), bandLow),
                            Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, endLat.doubleValue(), endLon.doubleValue(), bandLow),
                            Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, endLat.doubleValue(), endLon.doubleValue(), bandHigh),
                            Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, startLat.doubleValue(), startLon.doubleValue(), bandHigh),
                            this.borderPaint);
                }
                float anchor = ju.o_2.super_(endAlt.floatValue(), rangeStart, rangeEnd);
                // Rungs sit at anchor + k * stepSize; for example, with rangeStart 10, rangeEnd
                // 50, stepSize 5 and anchor 22, firstIndex is ceil(-2.4) = -2 (level 12) and
                // lastIndex is floor(5.6) = 5 (level 47).
                int firstIndex = (int) Math.ceil((rangeStart - anchor) / stepSize);
                int lastIndex = (int) Math.floor((rangeEnd - anchor) / stepSize);
                int currentIndex = ju.o_2.throw_(fb.l_2.abstract_((mapScale - anchor) / stepSize), firstIndex, lastIndex);
                long lineColor = r1.n_2.try_(0.9f, r1.w_2.case_(4294956544L));
                long activeColor = r1.w_2.case_(4294956544L);
                long outlineColor = r1.n_2.try_(0.5f, r1.n_2.new_);
                // Limits drawing to at most 17 rungs around currentIndex; with currentIndex 1 in
                // the example, the window is -2 to 5, and if fromIndex exceeds toIndex no rung is
                // drawn.
                int fromIndex = Math.max(firstIndex, currentIndex - 8);
                int toIndex = Math.min(lastIndex, currentIndex + 8);
                TrailState trailState = this.trail;
                if (fromIndex <= toIndex) {
                    int index = fromIndex;
                    // Inclusive loop that checks for toIndex before incrementing, so the last rung
                    // is drawn exactly once.
                    while (true) {
                        float level = (stepSize * index) + anchor;
                        q1.o_2 rungStartPoint = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, startLat.doubleValue(), startLon.doubleValue(), level);
                        if (rungStartPoint != null) {
                            long rungStart = rungStartPoint.for_;
                            q1.o_2 rungEndPoint = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, endLat.doubleValue(), endLon.doubleValue(), level);
                            if (rungEndPoint != null) {
                                long rungEnd = rungEndPoint.for_;
                                boolean current = index == currentIndex;
                                // A rung counts as in-band when its level lies within half a step
                                // of [minValue, maxValue]; with min 20, max 30 and step 5 that is
                                // 17.5 to 32.5, so levels 22, 27 and 32 qualify.
                                boolean inBand = !Float.isNaN(minValue) && level >= minValue - (stepSize * 0.5f) && !Float.isNaN(maxValue) && level <= maxValue + (stepSize * 0.5f);
                                // Colour priority: the current rung comes first, then in-band,
                                // then lineColor.
                                long rungColor = current ? activeColor : inBand ? r1.n_2.try_(0.85f, r1.w_2.case_(4283215696L)) : lineColor;
                                float rungWidth = current ? 7.0f : 4.0f;
                                // Each rung gets two calls on the same segment, outlineColor at
                                // rungWidth + 3 first and then rungColor; the current rung gets 10
                                // then 7, others 7 then 4.
                                t1.e_2.abstract_(drawScope, outlineColor, rungStart, rungEnd, 3.0f + rungWidth, 0, null, 496);
                                t1.e_2.abstract_(drawScope, rungColor, rungStart, rungEnd, rungWidth, 0, null, 496);
                                // This uses the rate left by the previous frame, because
                                // trailState is updated only at the end of this branch; positive
                                // rate points the arrow from rungStart toward rungEnd, negative
                                // the reverse.
                                if (current && Math.abs(trailState.rate) > 0.15f) {
                                    // Arrow head in the middle of the current rung, pointing in the direction of travel
                                    float angle = (float) (trailState.rate > 0.0f ? Math.atan2(Float.intBitsToFloat((int) (rungEnd & 4294967295L)) - Float.intBitsToFloat((int) (rungStart & 4294967295L)), Float.intBitsToFloat((int) (rungEnd >> 32)) - Float.intBitsToFloat((int) (rungStart >> 32))) : Math.atan2(Float.intBitsToFloat((int) (rungStart & 4294967295L)) - Float.intBitsToFloat((int) (rungEnd & 4294967295L)), Float.intBitsToFloat((int) (rungStart >> 32)) - Float.intBitsToFloat((int) (rungEnd >> 32))));
                                    float midX = (Float.intBitsToFloat((int) (rungEnd >> 32)) + Float.intBitsToFloat((int) (rungStart >> 32))) / 2.0f;
                                    float midY = (Float.intBitsToFloat((int) (rungEnd & 4294967295L)) + Float.intBitsToFloat((int) (rungStart & 4294967295L))) / 2.0f;
                                    // Repacks the midpoint, putting x raw bits in the high half
                                    // and y in the low half.
                                    long middle = ((long) Float.floatToRawIntBits(midX) << 32) | (4294967295L & Float.floatToRawIntBits(midY));
                                    // Each wing is 16 px long and runs back from the midpoint (cos
                                    // and sin are subtracted) at angle minus and plus 0.44879895
                                    // rad, so the tip sits at the middle of the rung.
                                    double leftAngle = angle - 0.44879895f;
                                    long leftWing = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (middle >> 32)) - (((float) Math.cos(leftAngle)) * 16.0f)) << 32) | (4294967295L & Float.floatToRawIntBits(Float.intBitsToFloat((int) (4294967295L & middle)) - (((float) Math.sin(leftAngle)) * 16.0f)));
                                    double rightAngle = angle + 0.44879895f;
                                    long rightWing = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (middle >> 32)) - (((float) Math.cos(rightAngle)) * 16.0f)) << 32) | (4294967295L & Float.floatToRawIntBits(Float.intBitsToFloat((int) (4294967295L & middle)) - (((float) Math.sin(rightAngle)) * 16.0f)));
                                    t1.e_2.abstract_(drawScope, activeColor, middle, leftWing, 6.0f, 0, null, 496);
                                    t1.e_2.abstract_(drawScope, activeColor, middle, rightWing, 6.0f, 0, null, 496);
                                }
                            }
                        }
                        if (index == toIndex) {
                            break;
                        }
                        index++;
                    }
                }
                // End posts need at least two rungs in the window; in the example they span levels
                // 12 to 47 at A and then at the target, with the same two-call width pattern of 7
                // then 4.
                if (toIndex > fromIndex) {
                    float lowLevel = (fromIndex * stepSize) + anchor;
                    float highLevel = (toIndex * stepSize) + anchor;
                    for (pa.f_2 endpoint : (List<pa.f_2>) j9.l_2.protected_(new pa.f_2[]{position, targetPosition})) {
                        Object pointLat = endpoint.goto_;
                        Number pointLon = (Number) endpoint.this_;
                        q1.o_2 lowPoint = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, ((Number) pointLat).doubleValue(), pointLon.doubleValue(), lowLevel);
                        // Re-reads endpoint.goto_, which holds the same value as pointLat.
                        q1.o_2 highPoint = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, ((Number) endpoint.goto_).doubleValue(), pointLon.doubleValue(), highLevel);
                        if (lowPoint != null && highPoint != null) {
                            t1.e_2.abstract_(drawScope, outlineColor, lowPoint.for_, highPoint.for_, 7.0f, 0, null, 496);
                            t1.e_2.abstract_(drawScope, lineColor, lowPoint.for_, highPoint.for_, 4.0f, 0, null, 496);
                        }
                    }
                }
                // The own point uses mapScale as its level, so the crosshair lines up with the
                // current rung's level.
                q1.o_2 ownPoint = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, latitude, longitude, mapScale);
                if (ownPoint != null) {
                    long ownScreen = ownPoint.for_;
                    long crossColor = r1.n_2.case_;
                    t1.e_2.w(drawScope, crossColor, 9.0f, ownScreen, new t1.ne(2.5f, 0.0f, 0, 0, null, 30), 104);
                    int xBits = (int) (ownScreen >> 32);
                    int yBits = (int) (ownScreen & 4294967295L);
                    // Cross arms run 14 px each way from the own point, first horizontal and then
                    // vertical, each 2 px wide.
                    long crossLeft = ((long) Float.floatToRawIntBits(Float.intBitsToFloat(xBits) - 14.0f) << 32) | (Float.floatToRawIntBits(Float.intBitsToFloat(yBits)) & 4294967295L);
                    long crossRight = ((long) Float.floatToRawIntBits(Float.intBitsToFloat(xBits) + 14.0f) << 32) | (Float.floatToRawIntBits(Float.intBitsToFloat(yBits)) & 4294967295L);
                    t1.e_2.abstract_(drawScope, crossColor, crossLeft, crossRight, 2.0f, 0, null, 496);
                    long crossTop = ((long) Float.floatToRawIntBits(Float.intBitsToFloat(xBits)) << 32) | (Float.floatToRawIntBits(Float.intBitsToFloat(yBits) - 14.0f) & 4294967295L);
                    long crossBottom = ((long) Float.floatToRawIntBits(Float.intBitsToFloat(xBits)) << 32) | (Float.floatToRawIntBits(Float.intBitsToFloat(yBits) + 14.0f) & 4294967295L);
                    t1.e_2.abstract_(drawScope, crossColor, crossTop, crossBottom, 2.0f, 0, null, 496);
                }
                // Flat local offsets in metres from A to B; for example, 30 north and 40 east give
                // a pathLength of 50.
                double deltaNorth = (endLat.doubleValue() - startLat.doubleValue()) * metersPerDegLat;
                double deltaEast = (endLon.doubleValue() - startLon.doubleValue()) * metersPerDegLon;
                double pathLength = Math.sqrt((deltaEast * deltaEast) + (deltaNorth * deltaNorth));
                // Paths of 0.5 m or less skip the rate update, which avoids dividing by a
                // near-zero length.
                if (pathLength > 0.5d) {
                    // Distance travelled along the path from A, used to estimate the movement rate
                    float alongPath = (float) (((latitude - startLat.doubleValue()) * metersPerDegLat * deltaNorth) + ((longitude - startLon.doubleValue()) * metersPerDegLon * deltaEast)) / (float) pathLength;
                    long now = System.currentTimeMillis();
                    // Updates only when a previous sample exists, time has moved forward, and 0.05
                    // to 2 s have elapsed; it blends 30% of the new speed with 70% of the old
                    // rate, so going from 20 to 25 in 0.5 s with rate 4 gives 3 + 2.8 = 5.8.
                    if (!Float.isNaN(trailState.lastValue) && now > trailState.lastTime) {
                        float elapsed = (now - trailState.lastTime) / 1000.0f;
                        if (0.05f <= elapsed && elapsed <= 2.0f) {
                            trailState.rate = (((alongPath - trailState.lastValue) / elapsed) * 0.3f) + (trailState.rate * 0.7f);
                        }
                    }
                    // Samples closer than 50 ms to the stored one are not kept, so the reference
                    // point ages until enough time passes for the lower elapsed limit.
                    if (now - trailState.lastTime > 50) {
                        trailState.lastValue = alongPath;
                        trailState.lastTime = now;
                    }
                }
            }
        } else if (currentState == MclState.BUILDING) {
            // In BUILDING state the own point is marked only when its projection exists and the
            // movement test passed.
            q1.o_2 ownPoint = Projection.project(latitude, metersPerDegLat, velocityNorth, longitude, metersPerDegLon, velocityEast, mapScale, viewMinX, viewMinY, viewMaxX, viewMaxY, height, 60.0d, width, latitude, longitude, mapScale);
            if (ownPoint != null && moving) {
                t1.e_2.w(drawScope, r1.n_2.try_(0.7f, r1.n_2.case_), 9.0f, ownPoint.for_, new t1.ne(2.5f, 0.0f, 0, 0, null, 30), 104);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
