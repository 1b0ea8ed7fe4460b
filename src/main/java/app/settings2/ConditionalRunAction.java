/*
 * Callback that holds the inputs for ServoScreenKt.updateParamValue and passes all seven on in
 * stored order when it is invoked with a focus value.
 */
package app.settings2;

import com.seldetec.drtview.data.parameter.ParameterMetaData;

import app.playback.PlaybackController;

public final class ConditionalRunAction
    implements app.coroutines.flow.UnaryFunction {

  public final String title;

  public final String message;

  public final int level;

  public final db.d_2 onRun;

  public final ParameterMetaData metadata;

  public final PlaybackController paramSource;

  public final w0.v0_2 enabledState;

  @Override
  public final Object invoke(Object p1) {
    p1.t_2 focusState = (p1.t_2) p1;
    // The update runs only when focusState.new_() returns false; a true result returns without
    // side effects.
    if (!focusState.new_()) {
      ServoScreenKt.updateParamValue(title, message, level, onRun, metadata, paramSource, enabledState);
    }
    return pa.r_2.for_;
  }

  public ConditionalRunAction(String title,
      String message,
      int level,
      db.d_2 onRun,
      ParameterMetaData metadata,
      PlaybackController paramSource,
      w0.v0_2 enabledState) {
    this.title = title;
    this.message = message;
    this.level = level;
    this.onRun = onRun;
    this.metadata = metadata;
    this.paramSource = paramSource;
    this.enabledState = enabledState;
  }
}
