/*
 * Paints a horizontal channel bar with optional overlays onto a DrawScope and returns Unit. The
 * draw order is the full-width track, then per band an optional accent highlight and a start line,
 * then a shaded threshold region with a marker line and arrow, then a value line, and finally
 * default scale labels. Because later draws cover earlier ones, this order decides what sits on
 * top. Bar top and height depend on isSmall, and every horizontal position comes from
 * AlertComposables.scaleByFraction.
 */
package app.ui.components;

import app.collections.Lists;
import app.coroutines.flow.UnaryFunction;
import app.lists.EmptyLists;
import app.resources.StringResources;
import app.text.layout.LabelStyle;
import app.text.layout.TextLayout;
import app.text.layout.TextMeasurer;
import app.text.layout.TextRangeUtils;
import draw.canvas.DrawScope;
import draw.path.ColorUtils;
import draw.path.Path2;
import draw.path.PathMeasureFactory;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class ChannelBarRenderer implements UnaryFunction {
  public final boolean isSmall;
  public final ChannelBarColors colors;

  public final List bars;

  public final Integer highlightIndex;
  public final Float target;
  public final ChannelThreshold marker;
  public final Float value;
  public final boolean showDefaultScale;

  public final TextMeasurer labelPainter;

  public ChannelBarRenderer(boolean isSmall, ChannelBarColors colors, List bars, Integer highlightIndex, Float target, ChannelThreshold marker, Float value, boolean showDefaultScale, TextMeasurer labelPainter) {
    this.isSmall = isSmall;
    this.colors = colors;
    this.bars = bars;
    this.highlightIndex = highlightIndex;
    this.target = target;
    this.marker = marker;
    this.value = value;
    this.showDefaultScale = showDefaultScale;
    this.labelPainter = labelPainter;
  }

  @Override
  public Object invoke(Object obj) {
    DrawScope drawScope = (DrawScope) obj;
    // offsets and sizes are packed as two float bit patterns in one long (x high, y low)
    boolean isSmall = this.isSmall;
    // The large layout puts the bar 7 units down and 18 tall; the small layout puts it 3 down and
    // 10 tall. Both are converted to px.
    float barTop = drawScope.toPx(isSmall ? (float) 3 : 7);
    float barHeight = drawScope.toPx(isSmall ? 10 : 18);
    ChannelBarColors colors = this.colors;
    long track = colors.track;
    long foreground = colors.foreground;
    long accent = colors.accent;
    long zeroBits = Float.floatToRawIntBits(0.0F);
    int topBits = Float.floatToRawIntBits(barTop);
    // Keeps the canvas width from the high half of the packed size, for use as the track's width.
    long widthBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)));
    DrawScope.drawSegment(drawScope, track, zeroBits << 32 | topBits & 0xffffffffL,
        Float.floatToRawIntBits(barHeight) & 0xffffffffL | widthBits << 32, 120);
    List bars = this.bars;
    for (ChannelBand band : (List<ChannelBand>) bars) {
      float start = AlertComposables.scaleByFraction(drawScope, band.getStart());
      // The span is the scaled distance from the band's start to its end, so it is the highlight's
      // width.
      float span = AlertComposables.scaleByFraction(drawScope, band.getEnd()) - start;
      int bandId = band.getId();
      Integer highlightIndex = this.highlightIndex;
      // A null highlightIndex highlights nothing; otherwise only a band whose id matches gets the
      // 22% accent fill.
      if (highlightIndex != null && bandId == highlightIndex.intValue()) {
        long highlight = ColorUtils.withAlpha(0.22F, accent);
        long startBits = Float.floatToRawIntBits(start);
        DrawScope.drawSegment(drawScope, highlight, Float.floatToRawIntBits(barTop) & 0xffffffffL | startBits << 32,
            (long) Float.floatToRawIntBits(span) << 32 | Float.floatToRawIntBits(barHeight) & 0xffffffffL, 120);
      }
      // Both end points share the x of the band start, so this is a vertical line through the
      // bar's height in 30% foreground.
      DrawScope.drawBar(drawScope, ColorUtils.withAlpha(0.3F, foreground),
          (long) Float.floatToRawIntBits(start) << 32 | Float.floatToRawIntBits(barTop) & 0xffffffffL,
          (long) Float.floatToRawIntBits(start) << 32 | Float.floatToRawIntBits(barTop + barHeight) & 0xffffffffL, 0.0F,
          0, null, 504);
    }
    Float target = this.target;
    if (target != null) {
      ChannelThreshold marker = this.marker;
      if (marker != null) {
        // The flag picks the shaded side. For example, with canvas width 300 and a target scaled
        // to 120, true shades 0..120 and false shades 120..300.
        boolean below = marker.below;
        float from;
        if (below) {
          from = 0.0F;
        } else {
          from = AlertComposables.scaleByFraction(drawScope, target);
        }
        float to = below ? AlertComposables.scaleByFraction(drawScope, target.floatValue()) : Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        long shade = ColorUtils.withAlpha(0.2F, accent);
        long fromOffset = (long) Float.floatToRawIntBits(from) << 32 | Float.floatToRawIntBits(barTop) & 0xffffffffL;
        long spanBits = Float.floatToRawIntBits(to - from);
        DrawScope.drawSegment(drawScope, shade, fromOffset, Float.floatToRawIntBits(barHeight) & 0xffffffffL | spanBits << 32, 120);
        float targetX = AlertComposables.scaleByFraction(drawScope, target);
        // Draws a solid accent line at the target, 2 units wide, spanning the bar's height.
        DrawScope.drawBar(drawScope, colors.accent,
            (long) Float.floatToRawIntBits(targetX) << 32 | Float.floatToRawIntBits(barTop) & 0xffffffffL,
            (long) Float.floatToRawIntBits(targetX) << 32 | Float.floatToRawIntBits(barTop + barHeight) & 0xffffffffL,
            drawScope.toPx(2), 0, null, 496);
        // the arrow head points left when the threshold is a lower bound
        float direction = below ? -1.0F : 1.0F;
        Path2 arrow = PathMeasureFactory.create();
        arrow.moveTo(targetX, barTop);
        float tipX = drawScope.toPx(9) * direction + targetX;
        float arrowHeight = 6;
        arrow.lineTo(tipX, barTop - drawScope.toPx(arrowHeight));
        arrow.lineTo(targetX, barTop - drawScope.toPx(arrowHeight));
        arrow.close();
        DrawScope.drawPath(drawScope, arrow, colors.accent, null, 60);
      }
    }
    Float value = this.value;
    // A null value draws no value line.
    if (value != null) {
      float floatValue = value.floatValue();
      long valueColor = colors.foreground;
      float valueX = AlertComposables.scaleByFraction(drawScope, floatValue);
      float overhang = 3;
      // The value line overhangs the bar by 3 units at the top and at the bottom.
      float lineTop = barTop - drawScope.toPx(overhang);
      long lineStart = (long) Float.floatToRawIntBits(valueX) << 32 | Float.floatToRawIntBits(lineTop) & 0xffffffffL;
      // This is computed the same way as valueX, so the line is vertical.
      float valueEndX = AlertComposables.scaleByFraction(drawScope, floatValue);
      float lineBottom = drawScope.toPx(overhang) + (barTop + barHeight);
      DrawScope.drawBar(drawScope, valueColor, lineStart,
          (long) Float.floatToRawIntBits(valueEndX) << 32 | Float.floatToRawIntBits(lineBottom) & 0xffffffffL, drawScope.toPx(2),
          0, null, 496);
    }
    // The labels 1000, 1500 and 2000 appear only in the large layout, with showDefaultScale set
    // and no bands. In every other case the loop runs over an empty list and draws nothing.
    for (Iterator iterator = (!isSmall && this.showDefaultScale && bars.isEmpty()
        ? Lists.listOf(new Integer[]{Integer.valueOf(1000), Integer.valueOf(1500), Integer.valueOf(2000)})
        : EmptyLists.empty).iterator(); iterator.hasNext();) {
      int intValue = ((Number) iterator.next()).intValue();
      String label = String.valueOf(intValue);
      // Labels use 65% foreground at 9 sp; the other style fields are passed as empty or default
      // values.
      LabelStyle style = new LabelStyle(ColorUtils.withAlpha(0.65F, foreground), Lists.toSp(9), null, null, 0L, null, 0, 0L,
          16777212);
      TextLayout layout = TextMeasurer.measure(labelPainter, label, style);
      long textSize = layout.textSize;
      float labelX = AlertComposables.scaleByFraction(drawScope, intValue);
      // The layout's textSize holds the integer width in its high half and the height in its low
      // half.
      int textWidth = (int) (textSize >> 32);
      // Centers the label on its scaled value and clamps it inside the canvas width. For example,
      // labelX 150 and text width 30 give left 135.
      float left = StringResources.clamp(labelX - textWidth / 2, 0.0F, Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - textWidth);
      // Bottom-aligns the label by subtracting the text height from the canvas height.
      float top = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) - (int) (textSize & 0xffffffffL);
      TextRangeUtils.drawText(drawScope, layout, 0L,
          (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL, null, 250);
    }
    return Unit.INSTANCE;
  }
}
