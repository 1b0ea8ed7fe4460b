/*
 * Composes a scrolling list of calendar months. It works out the current month and the start month
 * as indices in dateModel, remembers a list state that opens near the start month, and hands a
 * remembered BrushSource item builder to ComposeUtils.scaffold. The background comes from barSpec,
 * and the item builder is rebuilt only when one of its inputs changes. When shouldExecute returns
 * false, the whole body is skipped.
 */
package app.motor;

import app.input.CalendarDate;
import calendar.CalendarModel;
import decor.Decorations;
import app.feedback.ComposeUtils;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;
import graphics.Animations;
import graphics.RectShape;
import java.time.LocalDate;
import lang.Unit;
import layout.AlignmentKey;
import ui.layout.Alignments;
import layout.ModifierKey;
import lazy.LazyListConfig;
import app.layout2.LazyListState;
import lazy.ListStates;
import ranges.IntRange;
import ranges.IntSpan;
import app.compose2.Composer;
import app.compose2.Empty;
import ui.Modifier2;

public final class DateRangeLambda implements BinaryFunction {
   public final CalendarModel dateModel;
   public final long monthStart;
   /**
    * Although named colorScheme, this is an IntRange; its first value is the index the month list
    * counts from.
    */
   public final IntRange colorScheme;
   public final Modifier2 rangeModel;
   public final FileSource barSpec;
   public final UnaryFunction labelBuilder;
   public final Button2 paddingSpec;

   public DateRangeLambda(
      CalendarModel dateModel,
      long monthStart,
      IntRange colorScheme,
      Modifier2 rangeModel,
      FileSource barSpec,
      UnaryFunction labelBuilder,
      Button2 paddingSpec
   ) {

      this.dateModel = dateModel;
      this.monthStart = monthStart;
      this.colorScheme = colorScheme;
      this.rangeModel = rangeModel;
      this.barSpec = barSpec;
      this.labelBuilder = labelBuilder;
      this.paddingSpec = paddingSpec;
   }

   @Override
   public Object invoke(Object composerValue, Object changedValue) {
      final Composer composer = (Composer)composerValue;
      int changed = ((Number)changedValue).intValue();
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         CalendarModel dateModel = this.dateModel;
         CalendarDate today = dateModel.getToday();
         // Today is normalized to the first day of its month before the month index is looked up.
         int currentMonth = dateModel.monthOf(LocalDate.of(today.year, today.month, 1)).index;
         // monthStart is in epoch millis; only the index of the month containing it is used.
         int startMonth = dateModel.monthOfMillis(this.monthStart).index;
         IntSpan colorScheme = this.colorScheme;
         // Initial scroll position: three items before the start month, relative to the range start
         LazyListState listState = ListStates.rememberListState(Math.max(0, startMonth - colorScheme.first - 3), composer, 2);
         LazyListConfig listConfig = new LazyListConfig();
         FileSource barSpec = this.barSpec;
         // Only barSpec's backgroundColor is used here; the whole barSpec also goes to the item
         // builder.
         long backgroundColor = barSpec.backgroundColor;
         RectShape rectangle = Animations.rectangle;
         Modifier2 modifier = Decorations.background(this.rangeModel, backgroundColor, rectangle);
         AlignmentKey alignment = Alignments.center;
         ModifierKey spacing = Alignments.spacedBy(CalendarContent.itemSpacing);
         boolean rangeChanged = composer.changedInstance(colorScheme);
         // Each changed call runs because | does not short-circuit, which keeps the order of slot
         // reads fixed. A change in any one input marks the builder dirty.
         boolean dirty = composer.changedInstance(dateModel) | rangeChanged | composer.changedInt(startMonth) | composer.changedInt(currentMonth)
            | composer.changed(this.labelBuilder) | composer.changed(this.paddingSpec) | composer.changed(barSpec);
         Object content = composer.rememberedValue();
         // Empty.VALUE marks the first composition at this position, when nothing has been
         // remembered yet.
         if (dirty || content == Empty.VALUE) {
            // The builder receives the computed month indices rather than the raw millis, so a
            // change of today's month alone rebuilds it.
            BrushSource brushSource = new BrushSource(this.colorScheme, this.dateModel, startMonth, currentMonth, this.labelBuilder, this.paddingSpec, barSpec);
            composer.updateRememberedValue(brushSource);
            content = brushSource;
         }

         ComposeUtils.scaffold(listConfig, modifier, listState, null, spacing, alignment, null, false, null, (UnaryFunction)content, composer, 1769472, 920);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
