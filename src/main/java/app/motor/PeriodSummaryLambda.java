/*
 * Captures the arguments for CalendarContent.PeriodSummary and replays them on invoke with the
 * given composer, so the composable can be run again later with identical inputs. changedValue is
 * only cast to Integer, and the stored flags are OR'ed with 1 and converted by updateChangedFlags.
 */
package app.motor;

import calendar.CalendarModel;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;
import lang.Unit;
import picker.PageState;
import ranges.IntRange;
import app.compose2.Composer;
import app.compose2.ComposerKt;

public final class PeriodSummaryLambda implements BinaryFunction {
   public final PageState pageState;
   /**
    * A boxed Long passed through unchanged, so a null value reaches PeriodSummary as null.
    */
   public final Long startMillis;
   public final UnaryFunction headerBuilder;
   public final UnaryFunction bodyBuilder;
   public final CalendarModel dateModel;
   public final IntRange colorScheme;
   public final RfuUiState fontSpec;
   public final Button2 paddingSpec;
   public final FileSource borderSpec;
   public final int flags;

   public PeriodSummaryLambda(
      PageState pageState,
      Long startMillis,
      UnaryFunction headerBuilder,
      UnaryFunction bodyBuilder,
      CalendarModel dateModel,
      IntRange colorScheme,
      RfuUiState fontSpec,
      Button2 paddingSpec,
      FileSource borderSpec,
      int flags
   ) {   this.pageState = pageState;
      this.startMillis = startMillis;
      this.headerBuilder = headerBuilder;
      this.bodyBuilder = bodyBuilder;
      this.dateModel = dateModel;
      this.colorScheme = colorScheme;
      this.fontSpec = fontSpec;
      this.paddingSpec = paddingSpec;
      this.borderSpec = borderSpec;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object composerValue, Object changedValue) {
      Composer composer = (Composer)composerValue;
      ((Integer)changedValue).getClass();
      // The arguments keep the constructor order, with the composer and converted flags appended
      // last.
      CalendarContent.PeriodSummary(this.pageState, this.startMillis, this.headerBuilder, this.bodyBuilder, this.dateModel, this.colorScheme, this.fontSpec, this.paddingSpec, this.borderSpec, composer, ComposerKt.updateChangedFlags(this.flags | 1));
      return Unit.INSTANCE;
   }
}
