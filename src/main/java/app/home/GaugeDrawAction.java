/*
 * Draw callback for a gauge with a movable knob. It outlines the area, draws a cross through the
 * centre, then draws either a corner marker or a ring around the centre, then a filled knob moved
 * by offset, and when sweep is positive a progress arc around the knob. Every point and size
 * travels as a packed long holding two floats, built and split with floatToRawIntBits and
 * intBitsToFloat. The centre and radius come from the shorter side of the draw area, and the knob
 * position, ring and arc are all derived from them.
 */
package app.home;

import draw.canvas.DrawScope;
import draw.canvas.StrokeStyle;
import app.coroutines.flow.UnaryFunction;
import geometry.DelayEvent;
import geometry.Dimensions;
import graphics.ColorUtils;
import lang.Unit;
import app.ui.theme.ThemeColors;

public final class GaugeDrawAction implements UnaryFunction {
   public final long offset;
   public final long size;
   public final DelayEvent gradient;
   public final boolean animated;
   public final DragPhase state;
   public final long color;
   public final float sweep;

   public GaugeDrawAction(final long offset, final long size, final DelayEvent gradient, final boolean animated, final DragPhase state, final long color, final float sweep) {
      this.offset = offset;
      this.size = size;
      this.gradient = gradient;
      this.animated = animated;
      this.state = state;
      this.color = color;
      this.sweep = sweep;
   }

   @Override
   public final Object invoke(final Object o) {
      final DrawScope drawScope = (DrawScope)o;
      drawScope.getClass();
      // points and sizes are packed as two floats: x in the high 32 bits, y in the low 32 bits
      final float radius = Dimensions.minSide(drawScope.getSize()) / 2.0f;
      // The centre is (radius, radius), the middle of a square whose side is the shorter draw
      // dimension, so for a 200x300 px area it is (100, 100).
      final long center = (long)Float.floatToRawIntBits(radius) << 32 | (Float.floatToRawIntBits(radius) & 0xFFFFFFFFL);
      final float knobRadius = radius * 0.17f;
      // reach is how far the knob centre may move while the knob stays 5 dp inside the edge. At
      // 200 px and one px per dp this gives radius 100, knobRadius 17 and reach 78.
      final float reach = radius - knobRadius - drawScope.toPx(5);
      // The offset components act as fractions of reach, so in that example offset (1, 0) puts the
      // knob centre at (178, 100), and (0, 0) leaves it at the centre.
      final float knobX = Float.intBitsToFloat((int)(this.offset >> 32)) * reach;
      final float knobY = Float.intBitsToFloat((int)(this.offset & 0xFFFFFFFFL)) * reach;
      final long knobCenter = DelayEvent.offsetBy(center, (Float.floatToRawIntBits(knobY) & 0xFFFFFFFFL) | (long)Float.floatToRawIntBits(knobX) << 32);
      final float cornerRadius = drawScope.toPx(4);
      final long corner = (long)Float.floatToRawIntBits(cornerRadius) << 32 | (Float.floatToRawIntBits(cornerRadius) & 0xFFFFFFFFL);
      final float outlineWidth = 1.5f;
      final StrokeStyle strokeStyle = new StrokeStyle(drawScope.toPx(outlineWidth), 0.0f, 0, 0, null, 30);
      // The outline uses the stored size and a corner value of 4 dp on both axes, stroked 1.5 dp
      // wide.
      DrawScope.drawRing(drawScope, this.size, 0L, 0L, corner, strokeStyle, 230);
      final long ringTrack = ThemeColors.ringTrack;
      final float inset = 8;
      final float top = drawScope.toPx(inset);
      // The vertical line of the cross runs at x = radius, from 8 dp below the top to 8 dp above
      // the bottom of the draw area.
      final long verticalStart = (long)Float.floatToRawIntBits(radius) << 32 | (Float.floatToRawIntBits(top) & 0xFFFFFFFFL);
      final float bottom = Float.intBitsToFloat((int)(drawScope.getSize() & 0xFFFFFFFFL)) - drawScope.toPx(inset);
      final long verticalEnd = (long)Float.floatToRawIntBits(radius) << 32 | (Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL);
      final float lineWidth = 1;
      DrawScope.drawBar(drawScope, ringTrack, verticalStart, verticalEnd, drawScope.toPx(lineWidth), 0, null, 496);
      // The horizontal line runs at y = radius, from 8 dp in from the left to 8 dp short of the
      // full width.
      DrawScope.drawBar(drawScope, ringTrack,
            (long)Float.floatToRawIntBits(drawScope.toPx(inset)) << 32 | (Float.floatToRawIntBits(radius) & 0xFFFFFFFFL),
            (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(drawScope.getSize() >> 32)) - drawScope.toPx(inset)) << 32
                  | (Float.floatToRawIntBits(radius) & 0xFFFFFFFFL),
            drawScope.toPx(lineWidth), 0, null, 496);
      final DragPhase done = DragPhase.DONE;
      final DelayEvent gradient = this.gradient;
      if (gradient != null) {
         final long value = gradient.value;
         long markerColor;
         // The marker is drawn at 40% alpha unless the gauge is animated or its state is DONE.
         if (!this.animated && this.state != done) {
            markerColor = ColorUtils.withAlpha(0.4f, ThemeColors.accent);
         }
         else {
            markerColor = ThemeColors.accent;
         }
         final float margin = drawScope.toPx(6);
         final float markerLength = Dimensions.minSide(drawScope.getSize()) * 0.2f;
         float cornerX;
         // The sign of each gradient.value component picks the corner. A positive x gives the
         // right edge and otherwise the left, and a positive y gives the bottom and otherwise the
         // top, each inset by 6 dp.
         if (Float.intBitsToFloat((int)(value >> 32)) > 0.0f) {
            cornerX = Float.intBitsToFloat((int)(drawScope.getSize() >> 32)) - margin;
         }
         else {
            cornerX = margin;
         }
         float cornerY;
         if (Float.intBitsToFloat((int)(value & 0xFFFFFFFFL)) > 0.0f) {
            cornerY = Float.intBitsToFloat((int)(drawScope.getSize() & 0xFFFFFFFFL)) - margin;
         }
         else {
            cornerY = margin;
         }
         // dx and dy point back into the area, so the two strokes form an L whose arms are 20% of
         // the shorter side. With value (1, -1) on 200 px the corner is (194, 6) and the arms end
         // at (154, 6) and (194, 46).
         float dx;
         if (Float.intBitsToFloat((int)(value >> 32)) > 0.0f) {
            dx = -markerLength;
         }
         else {
            dx = markerLength;
         }
         float dy;
         if (Float.intBitsToFloat((int)(value & 0xFFFFFFFFL)) > 0.0f) {
            dy = -markerLength;
         }
         else {
            dy = markerLength;
         }
         final float px = drawScope.toPx(2.5f);
         DrawScope.drawBar(drawScope, markerColor, (long)Float.floatToRawIntBits(cornerX) << 32 | (Float.floatToRawIntBits(cornerY) & 0xFFFFFFFFL), (long)Float.floatToRawIntBits(dx + cornerX) << 32 | (Float.floatToRawIntBits(cornerY) & 0xFFFFFFFFL), px, 0, null, 496);
         DrawScope.drawBar(drawScope, markerColor, (long)Float.floatToRawIntBits(cornerX) << 32 | (Float.floatToRawIntBits(cornerY) & 0xFFFFFFFFL), (long)Float.floatToRawIntBits(cornerX) << 32 | (Float.floatToRawIntBits(cornerY + dy) & 0xFFFFFFFFL), px, 0, null, 496);
      }
      else {
         // Without a gradient, a ring of radius knobRadius plus 6 dp circles the centre. It uses
         // 60% accent when the gauge is animated or DONE and the idle colour otherwise.
         final long color = (this.animated || this.state == done) ? ColorUtils.withAlpha(0.6f, ThemeColors.accent) : ThemeColors.idle;
         DrawScope.drawDial(drawScope, color, drawScope.toPx(6) + knobRadius, center, new StrokeStyle(drawScope.toPx(outlineWidth), 0.0f, 0, 0, null, 30), 104);
      }
      // The knob is drawn after the cross and the marker or ring, so it covers them where they
      // overlap.
      DrawScope.drawDial(drawScope, this.color, knobRadius, knobCenter, null, 120);
      final float sweep = this.sweep;
      // A sweep of zero or less draws no arc. Otherwise the arc starts at -90 degrees and spans
      // sweep times 360, so 0.25 gives a quarter turn.
      if (sweep > 0.0f) {
         final float arcRadius = drawScope.toPx(7) + knobRadius;
         final long accent = ThemeColors.accent;
         // The arc's bounding box is a square with side 2 × arcRadius centred on the knob. Its
         // top-left is found by subtracting arcRadius from both coordinates of knobCenter.
         final long arcTopLeft = DelayEvent.subtract(knobCenter, (long)Float.floatToRawIntBits(arcRadius) << 32 | (Float.floatToRawIntBits(arcRadius) & 0xFFFFFFFFL));
         final float arcDiameter = arcRadius * 2.0f;
         drawScope.drawArcStroke(accent, -90.0f, sweep * 360.0f, arcTopLeft, (long)Float.floatToRawIntBits(arcDiameter) << 32 | (Float.floatToRawIntBits(arcDiameter) & 0xFFFFFFFFL), new StrokeStyle(drawScope.toPx(2.5f), 0.0f, 0, 0, null, 30));
      }
      return Unit.INSTANCE;
   }
}
