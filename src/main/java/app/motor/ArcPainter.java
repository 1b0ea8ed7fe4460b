/*
 * Draws a ring-shaped progress indicator into a DrawScope: one arc for the progress and one for
 * the remaining part of the circle, with a gap between them. Each call reads three animated
 * States. Progress becomes the sweep in degrees, and offsetState plus extraState become a
 * rotation. The canvas is saved and rotated around the center, both arcs are drawn with the same
 * StrokeStyle, and the previous canvas state is restored in a finally block.
 */
package app.motor;

import animation.AnimatedState;
import canvas.ClockTracker;
import draw.canvas.DrawScope;
import draw.canvas.StrokeStyle;
import app.coroutines.flow.UnaryFunction;
import lang.Unit;
import app.compose2.State;
import app.dragdrop.Wrapper;
import app.text2.Helpers;

public final class ArcPainter implements UnaryFunction {
   public final State progressState;
   public final int segmentCount;
   public final float arcOffset;
   public final float arcGap;
   public final State offsetState;
   public final State extraState;
   public final long fillColor;
   public final StrokeStyle paintStyle;
   public final long strokeColor;

   public ArcPainter(
      AnimatedState progressState,
      int segmentCount,
      float arcOffset,
      float arcGap,
      AnimatedState offsetState,
      AnimatedState extraState,
      long fillColor,
      StrokeStyle paintStyle,
      long strokeColor
   ) {
      this.progressState = progressState;
      this.segmentCount = segmentCount;
      this.arcOffset = arcOffset;
      this.arcGap = arcGap;
      this.offsetState = offsetState;
      this.extraState = extraState;
      this.fillColor = fillColor;
      this.paintStyle = paintStyle;
      this.strokeColor = strokeColor;
   }

   @Override
   public final Object invoke(Object value) {
      long fillColor = this.fillColor;
      StrokeStyle paintStyle = this.paintStyle;
      long strokeColor = this.strokeColor;
      DrawScope scope = (DrawScope)value;
      // Progress is a fraction of the full circle, so 0.25 gives a sweep of 90 degrees.
      float sweep = ((Number)this.progressState.getValue()).floatValue() * 360.0F;
      int segmentCount = this.segmentCount;
      // arcGap is added to arcOffset only when segmentCount is non-zero and the height is not
      // greater than the width. The result is divided by the circumference in dp (width in dp
      // times pi) and scaled to degrees. For example, an offset of 10 on a 100 dp wide canvas
      // gives 10 / 314.16 * 360, about 11.5 degrees.
      float arcOffset = this.arcOffset;
      // The size packs width in the high 32 bits and height in the low 32 bits; the offset
      // length is turned into degrees of the circle's circumference.
      float offsetAngle = (segmentCount != 0
            && !(Float.intBitsToFloat((int)(scope.getSize() & 0xffffffffL)) > Float.intBitsToFloat((int)(scope.getSize() >> 32)))
            ? arcOffset + this.arcGap
            : arcOffset)
         / (float)(scope.toDp(Float.intBitsToFloat((int)(scope.getSize() >> 32))) * 3.141592653589793) * 360.0F;
      float offset = ((Number)this.offsetState.getValue()).floatValue();
      // Both animated values are summed into one rotation, so either can turn the whole ring.
      float rotation = ((Number)this.extraState.getValue()).floatValue() + offset;
      long center = scope.getCenter();
      ClockTracker context = scope.getDensity();
      // The canvas size is captured before the save so that resetAndSet can restore it in the
      // finally block.
      long previousSize = context.getCanvasSize();
      context.getCanvas().save();

      try {
         ((Wrapper)context.transform).rotateAround(rotation, center);
         // The remainder arc starts one gap past the end of the progress arc and leaves the same
         // gap before 0 degrees. With sweep 90 and a gap of 11.5 it starts at 101.5 and sweeps
         // 247. Math.min caps the gap at the sweep, so zero progress draws a full 360-degree
         // remainder arc.
         SliderGroup.drawArc(scope, Math.min(sweep, offsetAngle) + sweep, 360.0F - sweep - Math.min(sweep, offsetAngle) * 2, fillColor, paintStyle);
         // The progress arc always starts at 0 in the rotated frame and is drawn after the
         // remainder arc, in strokeColor.
         SliderGroup.drawArc(scope, 0.0F, sweep, strokeColor, paintStyle);
      } finally {
         // Runs even if drawing throws, so the rotation never leaks into later drawing on the same
         // canvas.
         Helpers.resetAndSet(context, previousSize);
      }

      return Unit.INSTANCE;
   }
}
