package app.ui.components;

import app.compose2.ComposeState;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import unit.Density;
import app.hud.CpWallCompass;
import app.telemetry2.NavSourceIndicator;
import app.ui.modifiers.Modifier2;
import kotlin.Unit;

/**
 * One class serves two call shapes; the constructor used fixes the mode, and the mode decides how
 * the fields are cast.
 */
public final class PairAction implements BinaryFunction {
  public final int mode;
  public final Object delegate;
  public final Object layout;
  public final Object label;
  public final Object style;

  public final float width;

  public final float height;

  public PairAction(float width, float height, BinaryFunction delegate, Density layout, ComposeState label, ComposeState style) {
    this.mode = 1;
    this.width = width;
    this.height = height;
    this.delegate = delegate;
    this.layout = layout;
    this.label = label;
    this.style = style;
  }

  public PairAction(NavSourceIndicator delegate, NavHoldIndicatorColors layout, String label, Modifier2 style, float width, float height, int flags) {
    this.mode = 0;
    this.delegate = delegate;
    this.layout = layout;
    this.label = label;
    this.style = style;
    this.width = width;
    this.height = height;
  }

  @Override
  public Object invoke(Object first, Object second) {
    // Only the constructors set mode, to 0 or 1, so default is the mode 1 case.
    switch (this.mode) {

      default: {
        // In this mode both arguments must be Float, or the cast fails with ClassCastException.
        CpWallCompass.updateAngle(this.width, this.height, (BinaryFunction) this.delegate, (Density) this.layout, (ComposeState) this.label, (ComposeState) this.style, ((Float) first).floatValue(), ((Float) second).floatValue());
        break;
      }
      case 0: {
        // In this mode the first argument must be a Composer, and the second one is not read.
        ChartRenderer.drawSection((NavSourceIndicator) this.delegate, (NavHoldIndicatorColors) this.layout, (String) this.label, (Modifier2) this.style, this.width, this.height, (Composer) first, ComposerKt.updateChangedFlags(1));
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
