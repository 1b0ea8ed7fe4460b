/*
 * Zero-argument callback that calls the stored UnaryFunction with the negation of the stored flag
 * and returns Unit. For example, value true produces callback.invoke(false), whichever selector
 * was given.
 */
package app.ui.components;

import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import kotlin.Unit;

public final class NegatedBooleanCallback implements NullaryFunction {
  public final int selector;
  public final UnaryFunction callback;
  /**
   * Fixed at construction, so repeated invocations pass the same negated value each time rather
   * than toggling it.
   */
  public final boolean value;

  public NegatedBooleanCallback(UnaryFunction function, boolean value, int selector) {
    this.selector = selector;
    this.callback = function;
    this.value = value;
  }

  @Override
  public Object invoke() {
    // every selector forwards the negated flag
    switch (this.selector) {

      case 0: {
        this.callback.invoke(!value);
        break;
      }
      case 1: {
        this.callback.invoke(!value);
        break;
      }
      case 2: {
        this.callback.invoke(!value);
        break;
      }
      case 3: {
        this.callback.invoke(!value);
        break;
      }
      case 4: {
        this.callback.invoke(!value);
        break;
      }
      default: {
        this.callback.invoke(!value);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
