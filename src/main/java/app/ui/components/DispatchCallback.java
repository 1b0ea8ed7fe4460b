/*
 * Stores the arguments of one of two composable calls and replays them when invoked with a
 * composer, returning Unit. The constructor used fixes mode. Mode 0 holds a String source and
 * UnaryFunction listener for AlertComposables.Chip, and mode 1 holds an ImageVector source and
 * NullaryFunction listener for MissionPlanPanel.ActionButton. invoke ignores its second argument,
 * passes size | 1 through ComposerKt.updateChangedFlags and forwards limit unchanged.
 */
package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.hud.MissionPlanPanel;
import kotlin.Function;
import kotlin.Unit;
import ui.vector.ImageVector;

public final class DispatchCallback implements BinaryFunction {
  public final int mode;
  public final String name;

  /**
   * Typed as Object so both modes can share the field; invoke casts it according to mode, as it
   * does the listener.
   */
  public final Object source;

  public final long bounds;
  public final Function listener;
  public final int size;
  public final int limit;
  public final boolean enabled;
  public final boolean visible;

  public DispatchCallback(String name, boolean enabled, boolean visible, String source, long bounds, UnaryFunction listener, int size, int limit) {
    this.mode = 0;
    this.name = name;
    this.enabled = enabled;
    this.visible = visible;
    this.source = source;
    this.bounds = bounds;
    this.listener = listener;
    this.size = size;
    this.limit = limit;
  }

  public DispatchCallback(String name, ImageVector source, long bounds, boolean enabled, NullaryFunction listener, boolean visible, int size, int limit) {
    this.mode = 1;
    this.name = name;
    this.source = source;
    this.bounds = bounds;
    this.enabled = enabled;
    this.listener = listener;
    this.visible = visible;
    this.size = size;
    this.limit = limit;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // Any mode other than 0 takes the ActionButton branch. Since only the two constructors set
    // mode, that means mode 1.
    switch (this.mode) {

      default: {
        // Sets the lowest bit of size before the flags are updated.
        MissionPlanPanel.ActionButton(this.name, (ImageVector) this.source, this.bounds, this.enabled, (NullaryFunction) this.listener, this.visible, (Composer) composer, ComposerKt.updateChangedFlags(this.size | 1), this.limit);
        break;
      }
      case 0: {
        AlertComposables.Chip(this.name, this.enabled, this.visible, (String) this.source, this.bounds, (UnaryFunction) this.listener, (Composer) composer, ComposerKt.updateChangedFlags(this.size | 1), this.limit);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
