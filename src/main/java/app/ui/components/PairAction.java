package app.ui.components;

import app.compose2.ComposeState;
import app.coroutines.flow.BinaryFunction;
import unit.Density;
import app.hud.CpWallCompass;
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

  @Override
  public Object invoke(Object first, Object second) {
    // Only the constructors set mode, to 0 or 1, so default is the mode 1 case. Mode 0 (ChartRenderer's
    // section, whose drawSection is missing) waits in PairActionMovedCases.
    switch (this.mode) {

      default: {
        // In this mode both arguments must be Float, or the cast fails with ClassCastException.
        CpWallCompass.updateAngle(this.width, this.height, (BinaryFunction) this.delegate, (Density) this.layout, (ComposeState) this.label, (ComposeState) this.style, ((Float) first).floatValue(), ((Float) second).floatValue());
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
