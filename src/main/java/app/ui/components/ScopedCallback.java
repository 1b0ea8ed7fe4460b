package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.home.HomeScreenKt3;
import app.ui.modifiers.Modifier2;
import kotlin.Unit;

/**
 * Four call shapes share one class; each constructor fixes mode, and mode decides how target and
 * options are cast. The program builds mode 2 (HomeScreenKt3.scenePanel's restart); modes 0, 1 and 3
 * wait in ScopedCallbackMovedCases (mode 0 goes back with SwitchComponents).
 */
public final class ScopedCallback implements BinaryFunction {
  public final int mode;
  public final Object target;
  public final Object options;

  public final int index;

  public final int count;

  public final boolean flag;

  public ScopedCallback(String target, Modifier2 options, boolean flag, int index, int count) {
    this.mode = 2;
    this.target = target;
    this.options = options;
    this.flag = flag;
    this.index = index;
    this.count = count;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // Only the constructors set mode, so default is the mode 2 case, which takes a String target.
    switch (this.mode) {

      default: {
        HomeScreenKt3.scenePanel((String) this.target, (Modifier2) this.options, this.flag, (Composer) composer, ComposerKt.updateChangedFlags(this.index | 1), this.count);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
