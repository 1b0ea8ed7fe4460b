/*
 * Draws a horizontal track onto a DrawScope and returns Unit. It first fills the whole canvas with
 * the origin color, then paints a strip from the left edge in the endpoint color. When segments is
 * positive it adds segments + 2 square ticks, spaced evenly from edge to edge. Each tick takes
 * fillColor when its position fraction is at or below ratio, and strokeColor otherwise.
 */
package app.ui.components;

import app.coroutines.flow.UnaryFunction;
import app.resources.StringResources;
import draw.canvas.DrawScope;
import kotlin.Unit;

public final class BarTrackPainter implements UnaryFunction {
  public final float ratio;
  public final long origin;
  public final int segments;
  public final long endpoint;
  public final long fillColor;
  public final long strokeColor;

  public BarTrackPainter(int segments, long origin, long endpoint, long fillColor, float ratio, long strokeColor) {
    this.ratio = ratio;
    this.origin = origin;
    this.endpoint = endpoint;
    this.segments = segments;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
  }

  @Override
  public Object invoke(Object obj) {
    DrawScope drawScope = (DrawScope) obj;
    // offsets and sizes are packed as two float bit patterns in one long (x high, y low)
    float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
    float height = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
    float ratio = this.ratio;
    long zeroOffset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
    long fullSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
    DrawScope.drawSegment(drawScope, origin, zeroOffset, fullSize, 120);
    // The filled strip is width * ratio wide with no clamping here; for example, width 200 and
    // ratio 0.25 give a 50 px strip.
    long filledSize = (long) Float.floatToRawIntBits(width * ratio) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
    DrawScope.drawSegment(drawScope, endpoint, zeroOffset, filledSize, 120);
    int segments = this.segments;
    if (segments > 0) {
      float tick = drawScope.toPx(SwitchComponents.tickSize);
      // The count includes both end ticks, so segments 3 gives 5 ticks at fractions 0, 0.25, 0.5,
      // 0.75 and 1.
      int count = segments + 2;
      // Centers each tick vertically within the track height.
      float top = (height - tick) / 2.0F;
      for (int index = 0; index < count; index++) {
        float fraction = (float) index / (segments + 1);
        // Centers the tick on its fraction point, then clamps it into 0..width - tick so the first
        // and last ticks stay inside the canvas instead of overhanging by half a tick.
        float left = StringResources.clamp(fraction * width - tick / 2.0F, 0.0F, width - tick);
        DrawScope.drawSegment(drawScope, fraction <= ratio ? fillColor : strokeColor,
            (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL,
            (long) Float.floatToRawIntBits(tick) << 32 | Float.floatToRawIntBits(tick) & 0xffffffffL, 120);
      }
    }
    return Unit.INSTANCE;
  }
}
