/*
 * Draws the obstacle display onto a draw scope whose size arrives as two floats packed in one
 * long. In every mode but PER_SENSOR it plots a distance profile: the runs and single bins of
 * ProfileRuns become lines whose height follows distance and whose colour follows risk, and the
 * nearest bin gets a dot and a label. In PER_SENSOR mode it draws a ticked arc with one dot and
 * label per sensor reading. In both modes an arrow at the screen edge then points toward the
 * nearest obstacle, with its distance beside it. Each alpha comes from state holders read at draw
 * time, and the shared Paints are recoloured in place.
 */
package app.hud;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.seldetec.drtview.mavlink.ObstacleField;
import com.seldetec.drtview.mavlink.ObstacleNearest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import w0.s2_2;

public final class ObstacleRadarDrawer implements app.coroutines.flow.UnaryFunction {
   public final float rangeMeters;
   public final float fovDeg;
   public final float centerY;
   public final ObstacleDisplayMode sensorMode;
   /**
    * Passed to every ObstacleHud.colorForRisk call together with cursorTime and centerPacked; in
    * PER_SENSOR mode it is also the base colour of the arc and its ticks.
    */
   public final long timestamp;
   public final float strokeWidth;
   public final float scaleFactor;
   public final float arcOffset;
   /**
    * labelPaint, fillPaint, arcPaint and linePaint are changed in place during each draw, and
    * their alpha and colour stay as last set after invoke returns.
    */
   public final Paint labelPaint;
   public final List sectors;
   /**
    * Read index by index alongside sectors, so it needs at least as many entries as sectors or the
    * label loop throws ArrayIndexOutOfBoundsException.
    */
   public final float[] sectorAngles;
   public final ObstacleField obstacleField;
   public final float labelSize;
   public final String labelFormat;
   public final Paint fillPaint;
   public final float labelGap;
   public final float labelPadding;
   public final float innerRadius;
   public final float outerRadius;
   public final ProfileRuns riskSectors;
   public final float sweepDeg;
   public final ProfileBin nearestSector;
   public final float maxArcLength;
   public final float lineOffset;
   public final float lateralOffset;
   public final float clearance;
   /**
    * May be null; then the arrow is never nudged aside.
    */
   public final q1.v_2 obstacleBounds;
   public final float nudgeStep;
   public final float stepOffset;
   public final float boundsLabelGap;
   /**
    * Its value is read fresh at each use: 0.95 of it for profile lines, 0.7 for the arc, and times
    * 255 for text alpha.
    */
   public final s2_2 animationProgress;
   public final long cursorTime;
   public final long centerPacked;
   public final float labelHalfWidth;
   public final float bottomMargin;
   public final float sideMargin;
   public final Paint arcPaint;
   public final Paint linePaint;
   public final w0.v0_2 nearestObstacle;
   public final s2_2 nearestAlpha;
   public final w0.v0_2 boundsState;
   public final s2_2 headingState;
   public final s2_2 strengthState;

   public ObstacleRadarDrawer(float rangeMeters, float fovDeg, float centerY, ObstacleDisplayMode sensorMode, long timestamp, float strokeWidth, float scaleFactor, float arcOffset, Paint labelPaint, List sectors, float[] sectorAngles, ObstacleField obstacleField, float labelSize, String labelFormat, Paint fillPaint, float labelGap, float labelPadding, float innerRadius, float outerRadius, ProfileRuns riskSectors,
                              float sweepDeg, ProfileBin nearestSector, float maxArcLength, float lineOffset, float lateralOffset, float clearance, q1.v_2 obstacleBounds, float nudgeStep, float stepOffset, float boundsLabelGap, s2_2 animationProgress, long cursorTime, long centerPacked, float labelHalfWidth, float bottomMargin, float sideMargin, Paint arcPaint, Paint linePaint, w0.v0_2 nearestObstacle, s2_2 nearestAlpha,
                              w0.v0_2 boundsState, s2_2 headingState, s2_2 strengthState) {
      this.rangeMeters = rangeMeters;
      this.fovDeg = fovDeg;
      this.centerY = centerY;
      this.sensorMode = sensorMode;
      this.timestamp = timestamp;
      this.strokeWidth = strokeWidth;
      this.scaleFactor = scaleFactor;
      this.arcOffset = arcOffset;
      this.labelPaint = labelPaint;
      this.sectors = sectors;
      this.sectorAngles = sectorAngles;
      this.obstacleField = obstacleField;
      this.labelSize = labelSize;
      this.labelFormat = labelFormat;
      this.fillPaint = fillPaint;
      this.labelGap = labelGap;
      this.labelPadding = labelPadding;
      this.innerRadius = innerRadius;
      this.outerRadius = outerRadius;
      this.riskSectors = riskSectors;
      this.sweepDeg = sweepDeg;
      this.nearestSector = nearestSector;
      this.maxArcLength = maxArcLength;
      this.lineOffset = lineOffset;
      this.lateralOffset = lateralOffset;
      this.clearance = clearance;
      this.obstacleBounds = obstacleBounds;
      this.nudgeStep = nudgeStep;
      this.stepOffset = stepOffset;
      this.boundsLabelGap = boundsLabelGap;
      this.animationProgress = animationProgress;
      this.cursorTime = cursorTime;
      this.centerPacked = centerPacked;
      this.labelHalfWidth = labelHalfWidth;
      this.bottomMargin = bottomMargin;
      this.sideMargin = sideMargin;
      this.arcPaint = arcPaint;
      this.linePaint = linePaint;
      this.nearestObstacle = nearestObstacle;
      this.nearestAlpha = nearestAlpha;
      this.boundsState = boundsState;
      this.headingState = headingState;
      this.strengthState = strengthState;
   }

   /**
    * Nothing is drawn unless both halves of scope.case_() are above zero; the high 32 bits hold
    * the width and the low 32 the height. The arc geometry is worked out before the mode check
    * because the arrow later reuses centerX.
    */
   @Override
   public Object invoke(Object scopeArg) {
      t1.e_2 scope = (t1.e_2)scopeArg;
      if (!(Float.intBitsToFloat((int)(scope.case_() >> 32)) <= 0.0F)
            && !(Float.intBitsToFloat((int)(scope.case_() & 0xffffffffL)) <= 0.0F)) {
         float width = Float.intBitsToFloat((int)(scope.case_() >> 32));
         float height = Float.intBitsToFloat((int)(scope.case_() & 0xffffffffL));
         float rangeMeters = this.rangeMeters;
         // unit scales with rangeMeters against 75: width 1000 and rangeMeters 75 give unit 1 and
         // halfSpan 0.55 × 1000 / 2 × 1 = 275.
         float unit = rangeMeters / 75.0F;
         float halfSpan = 0.55F * width / 2.0F * unit;
         // A halfSpan of zero or less, as from a rangeMeters of zero or less, skips all drawing,
         // the arrow included.
         if (!(halfSpan <= 0.0F)) {
            // With halfSpan 275, fovDeg 40 and unit 1, atan2(40, 275) ≈ 0.144 rad, so arcAngle ≈
            // 0.289 and radius ≈ 275 / sin(0.289) ≈ 965, which puts the arc center about 965
            // pixels below centerY.
            float arcAngle = (float)Math.atan2(this.fovDeg * unit, halfSpan) * 2.0F;
            float radius = halfSpan / (float)Math.sin(arcAngle);
            float centerX = width / 2.0F;
            float arcCenterY = this.centerY + radius;
            ObstacleDisplayMode perSensor = ObstacleDisplayMode.PER_SENSOR;
            ObstacleDisplayMode sensorMode = this.sensorMode;
            long timestamp = this.timestamp;
            Paint labelPaint = this.labelPaint;
            ObstacleField obstacleField = this.obstacleField;
            String labelFormat = this.labelFormat;
            Paint fillPaint = this.fillPaint;
            float labelGap = this.labelGap;
            float labelPadding = this.labelPadding;
            s2_2 animationProgress = this.animationProgress;
            long cursorTime = this.cursorTime;
            long centerPacked = this.centerPacked;
            // Every mode other than PER_SENSOR takes the profile branch.
            if (sensorMode != perSensor) {
               float innerRadius = this.innerRadius;
               float outerRadius = this.outerRadius;
               // baseY, outerRadius and maxMeters are the fixed arguments ObstacleHud.scaledDrop
               // gets for each bin, and halfBand, 0.46 of half the width, is what xForBearing gets
               // with each bearing.
               float baseY = innerRadius + outerRadius;
               float maxMeters = obstacleField.getMaxMeters();
               float halfBand = 0.46F * width / 2.0F;
               // The value is passed to ju.o_2.super_ with limits 0 and 1; a progress of 0.5 gives
               // 0.475.
               float alpha = ju.o_2.super_(((Number)animationProgress.getValue()).floatValue() * 0.95F, 0.0F, 1.0F);
               ProfileRuns riskSectors = this.riskSectors;
               ArrayList segments = riskSectors.segments;
               int segmentCount = segments.size();
               int segmentIndex = 0;
               float sweepDeg = this.sweepDeg;
               // Each run is drawn as a line between its two end bins.
               while (segmentIndex < segmentCount) {
                  Object item = segments.get(segmentIndex);
                  segmentIndex++;
                  // Each segment is a pa.ne whose goto_ and this_ hold the two end bins.
                  pa.ne pair = (pa.ne)item;
                  ProfileBin first = (ProfileBin)pair.goto_;
                  ProfileBin second = (ProfileBin)pair.this_;
                  // The nearer end picks the risk, so a run from 3 m to 8 m is coloured as at 3 m.
                  long color = r1.n_2.try_(alpha,
                        ObstacleHud.colorForRisk(cursorTime, centerPacked, timestamp, obstacleField.riskFor(Math.min(first.meters, second.meters))));
                  float startX = ObstacleHud.xForBearing(width, halfBand, first.bearingDeg);
                  float startY = ObstacleHud.scaledDrop(baseY, outerRadius, maxMeters, first.meters);
                  // A point is packed into one long, with the raw float bits of x in the high 32
                  // bits and of y in the low 32, the same layout scope.case_() uses; the mask
                  // stops a negative y from filling the high half with sign bits.
                  long start = (long)Float.floatToRawIntBits(startX) << 32
                        | Float.floatToRawIntBits(startY) & 0xffffffffL;
                  float endX = ObstacleHud.xForBearing(width, halfBand, second.bearingDeg);
                  float endY = ObstacleHud.scaledDrop(baseY, outerRadius, maxMeters, second.meters);
                  // sweepDeg sits in the slot where the arc pieces pass strokeWidth, so it sets
                  // the stroke of every profile line.
                  t1.e_2.abstract_(scope, color, start,
                        (long)Float.floatToRawIntBits(endX) << 32
                        | Float.floatToRawIntBits(endY) & 0xffffffffL, sweepDeg, 1, null, 480);
               }

               ArrayList isolated = riskSectors.isolated;
               int isolatedCount = isolated.size();
               int isolatedIndex = 0;
               // A single bin spans half an increment on either side of its bearing.
               while (isolatedIndex < isolatedCount) {
                  Object item = isolated.get(isolatedIndex);
                  isolatedIndex++;
                  ProfileBin bin = (ProfileBin)item;
                  float meters = bin.meters;
                  float bearingDeg = bin.bearingDeg;
                  long color = r1.n_2.try_(alpha, ObstacleHud.colorForRisk(cursorTime, centerPacked, timestamp, obstacleField.riskFor(meters)));
                  // With an increment of 5 degrees, a bin at bearing 20 is drawn flat from 17.5 to
                  // 22.5, since both ends use the same meters.
                  float halfIncrement = obstacleField.getIncrementDeg() / 2.0F;
                  float startX = ObstacleHud.xForBearing(width, halfBand, bearingDeg - halfIncrement);
                  float startY = ObstacleHud.scaledDrop(baseY, outerRadius, maxMeters, meters);
                  long start = (long)Float.floatToRawIntBits(startX) << 32
                        | Float.floatToRawIntBits(startY) & 0xffffffffL;
                  float endX = ObstacleHud.xForBearing(width, halfBand, bearingDeg + halfIncrement);
                  float endY = ObstacleHud.scaledDrop(baseY, outerRadius, maxMeters, meters);
                  t1.e_2.abstract_(scope, color, start,
                        (long)Float.floatToRawIntBits(endX) << 32
                        | Float.floatToRawIntBits(endY) & 0xffffffffL, sweepDeg, 1, null, 480);
               }

               ProfileBin nearestSector = this.nearestSector;
               // With no nearest bin, this mode draws no dot and no distance label.
               if (nearestSector != null) {
                  Object[] formatArgs = new Object[1];
                  float meters = nearestSector.meters;
                  long riskColor = ObstacleHud.colorForRisk(cursorTime, centerPacked, timestamp, obstacleField.riskFor(meters));
                  float x = ObstacleHud.xForBearing(width, halfBand, nearestSector.bearingDeg);
                  // Unlike the lines, the dot and label use the full animation progress, without
                  // the 0.95 factor.
                  long color = r1.n_2.try_(((Number)animationProgress.getValue()).floatValue(), riskColor);
                  float y = ObstacleHud.scaledDrop(baseY, outerRadius, maxMeters, meters);
                  long center = (long)Float.floatToRawIntBits(x) << 32
                        | Float.floatToRawIntBits(y) & 0xffffffffL;
                  t1.e_2.w(scope, color, this.labelHalfWidth, center, null, 120);
                  // Locale.US keeps the decimal separator a point whatever the device locale.
                  Locale locale = Locale.US;
                  formatArgs[0] = meters;
                  String text = String.format(locale, labelFormat, Arrays.copyOf(formatArgs, 1));
                  float leftLimit = ObstacleHud.xForBearing(width, halfBand, -75.0F);
                  float bottomMargin = this.bottomMargin;
                  // The label x follows the dot but is passed with limits at the x of bearings -75
                  // and +75, each moved inward by bottomMargin, so it stays in the band when the
                  // nearest bin is near either end.
                  float textX = ju.o_2.super_(x, leftLimit + bottomMargin, ObstacleHud.xForBearing(width, halfBand, 75.0F) - bottomMargin);
                  // The label height is fixed below baseY and does not follow the dot.
                  float textY = baseY + labelGap + this.sideMargin;
                  // Progress becomes an 8-bit alpha, limited to 0 and 255; 0.5 gives 127.
                  int textAlpha = ju.o_2.throw_((int)(((Number)animationProgress.getValue()).floatValue() * 255.0F), 0,
                        255);
                  Paint arcPaint = this.arcPaint;
                  arcPaint.setAlpha(textAlpha);
                  int argb = r1.w_2.continue_(riskColor);
                  Paint linePaint = this.linePaint;
                  linePaint.setColor(argb);
                  linePaint.setAlpha(ju.o_2.throw_((int)(((Number)animationProgress.getValue()).floatValue() * 255.0F), 0,
                        255));
                  // The text is drawn twice at one spot on the scope's canvas, first with
                  // arcPaint, whose alpha alone changes, then with linePaint in the risk colour,
                  // so the second pass lies on top.
                  r1.k_2 canvasHolder = scope.x().throw_();
                  r1.v_2.for_(canvasHolder).drawText(text, textX, textY, arcPaint);
                  ((r1.o_2)canvasHolder).for_.drawText(text, textX, textY, linePaint);
               }
            } else {
               // In PER_SENSOR mode the arc and ticks use timestamp as their colour, at 70% of the
               // progress.
               long arcColor = r1.n_2.try_(ju.o_2.super_(((Number)animationProgress.getValue()).floatValue() * 0.7F, 0.0F,
                     1.0F), timestamp);
               // Here rangeMeters is the angular half-span; startDeg keeps -rangeMeters for the
               // tick loop below, because the arc loop steps its own variable.
               float startDeg = -rangeMeters;
               float segmentEnd;
               // The arc is drawn in 3 degree pieces.
               for (float segmentStart = startDeg; segmentStart < rangeMeters - 0.001F; segmentStart = segmentEnd) {
                  segmentEnd = segmentStart + 3.0F;
                  // The last piece is cut at rangeMeters: with rangeMeters 10 pieces start at -10,
                  // -7, -4, -1, 2, 5 and 8, and the last runs from 8 to 10; the 0.001 margin stops
                  // float drift from adding a near-empty piece.
                  if (segmentEnd > rangeMeters) {
                     segmentEnd = rangeMeters;
                  }

                  t1.e_2.abstract_(scope, arcColor, ObstacleHud.packedArcPoint(rangeMeters, arcAngle, centerX, radius, arcCenterY, segmentStart),
                        ObstacleHud.packedArcPoint(rangeMeters, arcAngle, centerX, radius, arcCenterY, segmentEnd), this.strokeWidth, 1, null, 480);
               }

               // Ticks every 15 degrees, pointing away from the arc center.
               for (; startDeg <= rangeMeters + 0.001F; startDeg += 15.0F) {
                  // With rangeMeters 30 the ticks fall at -30, -15, 0, 15 and 30; the 0.001 margin
                  // keeps the last tick when the sum drifts just past the end.
                  long tickStart = ObstacleHud.packedArcPoint(rangeMeters, arcAngle, centerX, radius, arcCenterY, startDeg);
                  int tickXBits = (int)(tickStart >> 32);
                  // Dividing the offset from (centerX, arcCenterY) by radius gives the outward
                  // direction, so each tick runs scaleFactor pixels away from the arc center,
                  // stroked with arcOffset.
                  float dirX = (Float.intBitsToFloat(tickXBits) - centerX) / radius;
                  int tickYBits = (int)(tickStart & 0xffffffffL);
                  float dirY = (Float.intBitsToFloat(tickYBits) - arcCenterY) / radius;
                  float tickX = Float.intBitsToFloat(tickXBits);
                  float scaleFactor = this.scaleFactor;
                  float endY = dirY * scaleFactor + Float.intBitsToFloat(tickYBits);
                  t1.e_2.abstract_(scope, arcColor, tickStart,
                        (long)Float.floatToRawIntBits(dirX * scaleFactor + tickX) << 32
                        | Float.floatToRawIntBits(endY) & 0xffffffffL, this.arcOffset, 1, null, 480);
               }

               // labelPaint alpha is set once for all sensor labels, while fillPaint is recoloured
               // for each label.
               labelPaint.setAlpha(ju.o_2.throw_((int)(((Number)animationProgress.getValue()).floatValue() * 255.0F), 0,
                     255));
               List sectors = this.sectors;
               int sectorCount = sectors.size();
               for (int index = 0; index < sectorCount; index++) {
                  Object[] formatArgs = new Object[1];
                  float meters = ((StationReadout)sectors.get(index)).meters;
                  // sectorAngles[index] places this reading on the arc, so sectors and
                  // sectorAngles must line up by index.
                  long point = ObstacleHud.packedArcPoint(rangeMeters, arcAngle, centerX, radius, arcCenterY, this.sectorAngles[index]);
                  long riskColor = ObstacleHud.colorForRisk(cursorTime, centerPacked, timestamp, obstacleField.riskFor(meters));
                  long color = r1.n_2.try_(((Number)animationProgress.getValue()).floatValue(), riskColor);
                  float labelSize = this.labelSize;
                  t1.e_2.w(scope, color, labelSize, point, null, 120);
                  Locale locale = Locale.US;
                  formatArgs[0] = meters;
                  String text = String.format(locale, labelFormat, Arrays.copyOf(formatArgs, 1));
                  fillPaint.setColor(r1.w_2.continue_(riskColor));
                  fillPaint.setAlpha(ju.o_2.throw_((int)(((Number)animationProgress.getValue()).floatValue() * 255.0F),
                        0, 255));
                  // The baseline sits below the dot by labelSize, labelGap and labelPadding
                  // together.
                  float textY = Float.intBitsToFloat((int)(point & 0xffffffffL)) + labelSize + labelGap + labelPadding;
                  r1.k_2 canvasHolder = scope.x().throw_();
                  Canvas canvas = r1.v_2.for_(canvasHolder);
                  int xBits = (int)(point >> 32);
                  canvas.drawText(text, Float.intBitsToFloat(xBits), textY, labelPaint);
                  ((r1.o_2)canvasHolder).for_.drawText(text, Float.intBitsToFloat(xBits), textY, fillPaint);
               }
            }

            // The arrow runs in both modes but needs a nearest obstacle and a nearestAlpha above
            // 0.01, so a faded-out arrow draws nothing.
            ObstacleNearest nearest = (ObstacleNearest)this.nearestObstacle.getValue();
            s2_2 nearestAlpha = this.nearestAlpha;
            if (((Number)nearestAlpha.getValue()).floatValue() > 0.01F && nearest != null) {
               // Direction is (sin b, -cos b) in screen axes with y growing downward, so bearing 0
               // points up and bearing 90 points right.
               double bearingRad = Math.toRadians(nearest.getBearingDeg());
               float sinBearing = (float)Math.sin(bearingRad);
               float negCosBearing = -(float)Math.cos(bearingRad);
               long sinBits = Float.floatToRawIntBits(sinBearing);
               long direction = Float.floatToRawIntBits(negCosBearing) & 0xffffffffL | sinBits << 32;
               float midY = height / 2.0F;
               // Scale that carries the direction from the middle to the nearest screen edge.
               int dirXBits = (int)(direction >> 32);
               // Each axis gives the distance to the edge ahead divided by that component; a
               // component within 0.0001 of zero gives Float.MAX_VALUE so the other axis decides,
               // and the smaller scale is the first edge the ray meets. With width 1000, height
               // 600 and bearing 90, x gives (1000 - 500) / 1 = 500, so the edge is (1000, 300).
               float scaleX = Float.intBitsToFloat(dirXBits) > 0.0001F ? (width - centerX) / Float.intBitsToFloat(dirXBits)
                     : Float.intBitsToFloat(dirXBits) < -0.0001F ? (0.0F - centerX) / Float.intBitsToFloat(dirXBits)
                     : Float.MAX_VALUE;
               int dirYBits = (int)(direction & 0xffffffffL);
               float edgeScale = Math.min(scaleX,
                     Float.intBitsToFloat(dirYBits) > 0.0001F ? (height - midY) / Float.intBitsToFloat(dirYBits)
                     : Float.intBitsToFloat(dirYBits) < -0.0001F ? (0.0F - midY) / Float.intBitsToFloat(dirYBits)
                     : Float.MAX_VALUE);
               float edgeX = Float.intBitsToFloat(dirXBits) * edgeScale + centerX;
               float edgeY = Float.intBitsToFloat(dirYBits) * edgeScale + midY;
               long edge = (long)Float.floatToRawIntBits(edgeX) << 32 | Float.floatToRawIntBits(edgeY) & 0xffffffffL;
               // 0.85 of nearestAlpha times maxArcLength, with limits 0 and 1.
               float arrowAlpha = ju.o_2.super_(((Number)nearestAlpha.getValue()).floatValue() * 0.85F * this.maxArcLength, 0.0F, 1.0F);
               long tip = q1.o_2.else_(edge, q1.o_2.this_(this.lineOffset, direction));
               float lateralOffset = this.lateralOffset;
               float clearance = this.clearance;
               float margin = lateralOffset + clearance;
               q1.v_2 obstacleBounds = this.obstacleBounds;
               q1.v_2 bounds;
               if (obstacleBounds != null) {
                  // XOR with 0x8000000080000000 flips the sign bit of both packed floats, so
                  // obstacleBounds.class_ receives the boundsState offset with x and y negated.
                  bounds = obstacleBounds.class_(((q1.o_2)this.boundsState.getValue()).for_ ^ 0x8000000080000000L);
               } else {
                  bounds = null;
               }

               if (bounds != null) {
                  float boundsLeft = bounds.for_;
                  if (!bounds.this_()) {
                     int tipXBits = (int)(tip >> 32);
                     // The tip is treated as a square reaching margin = lateralOffset + clearance
                     // on each side.
                     float tipLeft = Float.intBitsToFloat(tipXBits) - margin;
                     int tipYBits = (int)(tip & 0xffffffffL);
                     float tipTop = Float.intBitsToFloat(tipYBits) - margin;
                     float tipRight = Float.intBitsToFloat(tipXBits) + margin;
                     float tipBottom = Float.intBitsToFloat(tipYBits) + margin;
                     // Move the arrow left of the bounds when they overlap.
                     if (((tipLeft < bounds.try_ ? 1 : 0) & (boundsLeft < tipRight ? 1 : 0) & (tipTop < bounds.case_ ? 1 : 0)
                           & (bounds.new_ < tipBottom ? 1 : 0)) != 0) {
                        // The four tests are joined with &, so all of them run. On overlap only x
                        // moves, to boundsLeft - nudgeStep - margin: boundsLeft 800, nudgeStep 8
                        // and margin 12 put the tip at 780, whose box ends at 792, nudgeStep clear
                        // of the bounds.
                        float nudgedX = boundsLeft - this.nudgeStep - margin;
                        float tipY = Float.intBitsToFloat(tipYBits);
                        long nudgedXBits = Float.floatToRawIntBits(nudgedX);
                        tip = Float.floatToRawIntBits(tipY) & 0xffffffffL | nudgedXBits << 32;
                     }
                  }
               }

               long arrowTip = q1.o_2.goto_(tip, q1.o_2.this_(lateralOffset, direction));
               // (-dirY, dirX) is the direction turned by 90 degrees; moving arrowBase along it by
               // stepOffset each way gives the two wing ends.
               float perpX = -Float.intBitsToFloat(dirYBits);
               float perpY = Float.intBitsToFloat(dirXBits);
               long perpXBits = Float.floatToRawIntBits(perpX);
               long perpendicular = Float.floatToRawIntBits(perpY) & 0xffffffffL | perpXBits << 32;
               long arrowBase = q1.o_2.else_(tip, q1.o_2.this_(lateralOffset, direction));
               float stepOffset = this.stepOffset;
               long wingStart = q1.o_2.goto_(arrowBase, q1.o_2.this_(stepOffset, perpendicular));
               long wingEnd = q1.o_2.else_(arrowBase, q1.o_2.this_(stepOffset, perpendicular));
               s2_2 headingState = this.headingState;
               long arrowColor = r1.n_2.try_(arrowAlpha, ((r1.n_2)headingState.getValue()).for_);
               // Both wings are stroked to arrowTip with clearance as the stroke width, in the
               // heading colour at arrowAlpha.
               t1.e_2.abstract_(scope, arrowColor, wingStart, arrowTip, clearance, 1, null, 480);
               t1.e_2.abstract_(scope, arrowColor, wingEnd, arrowTip, clearance, 1, null, 480);
               float alphaValue = ((Number)nearestAlpha.getValue()).floatValue();
               // The distance label fades with strengthState times nearestAlpha and is skipped at
               // 0.01 or less.
               float textAlpha = ju.o_2.super_(((Number)this.strengthState.getValue()).floatValue() * alphaValue, 0.0F, 1.0F);
               if (textAlpha > 0.01F) {
                  String text = String.format(Locale.US, labelFormat,
                        Arrays.copyOf(new Object[]{Float.valueOf(nearest.getMeters())}, 1));
                  // The label anchor comes from arrowBase with boundsLabelGap along the direction;
                  // the baseline then drops by half of labelPadding.
                  long labelPoint = q1.o_2.else_(arrowBase, q1.o_2.this_(this.boundsLabelGap, direction));
                  float textY = labelPadding / 2.0F + Float.intBitsToFloat((int)(labelPoint & 0xffffffffL));
                  int alpha255 = (int)(textAlpha * 255.0F);
                  labelPaint.setAlpha(ju.o_2.throw_(alpha255, 0, 255));
                  // labelPaint keeps its colour and takes only the new alpha, while fillPaint
                  // takes the heading colour; both stay changed for the next draw.
                  fillPaint.setColor(r1.w_2.continue_(((r1.n_2)headingState.getValue()).for_));
                  fillPaint.setAlpha(ju.o_2.throw_(alpha255, 0, 255));
                  r1.k_2 canvasHolder = scope.x().throw_();
                  Canvas canvas = r1.v_2.for_(canvasHolder);
                  int xBits = (int)(labelPoint >> 32);
                  canvas.drawText(text, Float.intBitsToFloat(xBits), textY, labelPaint);
                  ((r1.o_2)canvasHolder).for_.drawText(text, Float.intBitsToFloat(xBits), textY, fillPaint);
               }
            }
         }
      }

      return pa.r_2.for_;
   }
}
