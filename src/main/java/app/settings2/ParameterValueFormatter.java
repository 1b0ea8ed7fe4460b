/*
 * Coroutine body that turns a MavParameter value into display text and writes it into valueState,
 * either as a whole number or with a decimal count taken from the metadata. invoke builds a fresh
 * instance through create and runs invokeSuspend on it directly.
 */
package app.settings2;

import com.seldetec.drtview.data.parameter.ParameterMetaData;
import com.seldetec.drtview.mavlink.MavParameter;

import java.util.Arrays;

import app.playback.PlayerUtils;

public final class ParameterValueFormatter
    extends wa.a_2
    implements app.coroutines.flow.BinaryFunction {

  public final boolean useIntegerFormat;

  public final MavParameter parameter;

  public final ParameterMetaData metadata;

  public final w0.v0_2 valueState;

  public ParameterValueFormatter(boolean useIntegerFormat,
      MavParameter parameter,
      ParameterMetaData metadata,
      w0.v0_2 valueState,
      kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.useIntegerFormat = useIntegerFormat;
    this.parameter = parameter;
    this.metadata = metadata;
    this.valueState = valueState;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    return new ParameterValueFormatter(useIntegerFormat, parameter, metadata, valueState, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // create ignores p1; the new instance copies this object's four fields.
    ParameterValueFormatter formatter = (ParameterValueFormatter) create(p1, (kotlin.coroutines.Continuation) p2);
    Object unit = pa.r_2.for_;
    formatter.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    pa.l_2.else_(result);
    String formatted;
    if (this.useIntegerFormat) {
      // The cast truncates toward zero: 3.9 becomes "3" and -2.7 becomes "-2".
      formatted = String.valueOf((long) parameter.getValue());
    } else {
      Integer decimal;
      int decimals;
      if (metadata != null && (decimal = metadata.getDecimal()) != null) {
        decimals = decimal;
      } else {
        // When metadata or its decimal count is null, 4 decimals are used.
        decimals = 4;
      }
      String pattern = PlayerUtils.joinWithInt(decimals, "%.", "f");
      Object[] args = new Object[]{new Float(parameter.getValue())};
      // String.format without a Locale uses the default locale, so the decimal separator can be a
      // comma.
      formatted = String.format(pattern, Arrays.copyOf(args, args.length));
    }
    float defaultSize = ParameterScreenKt.defaultSize;
    valueState.setValue(formatted);
    return pa.r_2.for_;
  }
}
