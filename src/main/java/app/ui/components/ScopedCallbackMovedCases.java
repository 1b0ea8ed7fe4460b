package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.home.HomeScreenKt3;
import app.motor.ValueSetter;
import app.settings2.ActuatorScreensKt;
import app.store2.OptionalContent;
import app.ui.modifiers.Modifier2;
import kotlin.Unit;

/**
 * ScopedCallback's modes 0 (SwitchComponents.SliderThumbTrack's restart), 1 and 3 with their constructors, moved
 * verbatim aside from ScopedCallback.java (left out): their callers are still out (mode 0 goes back with
 * SwitchComponents).
 */
final class ScopedCallbackMovedCases implements BinaryFunction {
  public final int mode;
  public final Object target;
  public final Object options;
  public final int index;
  public final int count;
  public final boolean flag;

  public ScopedCallbackMovedCases(NullaryFunction target, boolean flag, OptionalContent options, int index, int count) {
    this.mode = 1;
    this.target = target;
    this.flag = flag;
    this.options = options;
    this.index = index;
    this.count = count;
  }

  public ScopedCallbackMovedCases(int index, int count, UnaryFunction target, Modifier2 options, boolean flag) {
    this.mode = 3;
    this.index = index;
    this.flag = flag;
    this.target = target;
    this.options = options;
    this.count = count;
  }

  public ScopedCallbackMovedCases(ValueSetter target, int index, boolean flag, SliderColors options, int count) {
    this.mode = 0;
    this.target = target;
    this.index = index;
    this.flag = flag;
    this.options = options;
    this.count = count;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    switch (this.mode) {
      case 3: {
        // In modes 3 and 0, count carries the changed flags, with bit 0 set before
        // updateChangedFlags.
        ActuatorScreensKt.channelRange(this.index, ComposerKt.updateChangedFlags(this.count | 1), (UnaryFunction) this.target, (Modifier2) this.options, (Composer) composer, this.flag);
        break;
      }
      case 0: {
        SwitchComponents.SliderThumbTrack((ValueSetter) this.target, this.index, this.flag, (SliderColors) this.options, (Composer) composer, ComposerKt.updateChangedFlags(this.count | 1));
        break;
      }
      case 1: {
        // In modes 1 and 2 the roles swap: index carries the changed flags and count is passed on
        // unchanged as the last argument.
        SliderHelpers.Slider((NullaryFunction) this.target, this.flag, (OptionalContent) this.options, (Composer) composer, ComposerKt.updateChangedFlags(this.index | 1), this.count);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
