package app.ui.components;

import app.compose2.ComposeState;
import app.coroutines.flow.BinaryFunction;
import unit.Density;
import app.hud.CpWallCompass;
import app.telemetry2.NavSourceSide;
import kotlin.Unit;

/**
 * One class serves several call shapes; the constructor used fixes the mode, and the mode decides how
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

  public final int changed;

  public PairAction(float width, float height, BinaryFunction delegate, Density layout, ComposeState label, ComposeState style) {
    this.mode = 1;
    this.width = width;
    this.height = height;
    this.delegate = delegate;
    this.layout = layout;
    this.label = label;
    this.style = style;
    this.changed = 0;
  }

  /** Mode 2: ChartRenderer.drawLabelTrack's restart. */
  public PairAction(String label, NavSourceSide side, NavHoldIndicatorColors colors, float scale, float fade, int changed) {
    this.mode = 2;
    this.label = label;
    this.delegate = side;
    this.layout = colors;
    this.style = null;
    this.width = scale;
    this.height = fade;
    this.changed = changed;
  }

  /** Mode 3: ChartRenderer.drawBackground's restart. */
  public PairAction(NavSourceSide side, NavHoldIndicatorColors colors, float scale, float alpha, k1.k_2 modifier, int changed) {
    this.mode = 3;
    this.label = null;
    this.delegate = side;
    this.layout = colors;
    this.style = modifier;
    this.width = scale;
    this.height = alpha;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object first, Object second) {
    // Only the constructors set mode, to 1, 2 or 3, so default is the mode 1 case. Modes 2 and 3 restart ChartRenderer's
    // label track and background (the first argument the composer). Mode 0 (ChartRenderer's section) waits in
    // PairActionMovedCases (ChartRenderer's own SectionRestartAction restarts drawSection).
    switch (this.mode) {
      case 2:
        ChartRenderer.drawLabelTrack((String) this.label, (NavSourceSide) this.delegate, (NavHoldIndicatorColors) this.layout,
            this.width, this.height, (w0.i_2) first, w0.j_2.volatile_(this.changed | 1));
        break;
      case 3:
        ChartRenderer.drawBackground((NavSourceSide) this.delegate, (NavHoldIndicatorColors) this.layout, this.width,
            this.height, (k1.k_2) this.style, (w0.i_2) first, w0.j_2.volatile_(this.changed | 1));
        break;

      default: {
        // In this mode both arguments must be Float, or the cast fails with ClassCastException.
        CpWallCompass.updateAngle(this.width, this.height, (BinaryFunction) this.delegate, (Density) this.layout, (ComposeState) this.label, (ComposeState) this.style, ((Float) first).floatValue(), ((Float) second).floatValue());
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
