package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.telemetry2.NavSourceIndicator;
import app.ui.modifiers.Modifier2;
import kotlin.Unit;

/**
 * PairAction's mode 0 (ChartRenderer's nav-source section restart), moved aside from PairAction.java:
 * ChartRenderer.drawSection is declared nowhere and ChartRenderer is out (left out).
 */
public final class PairActionMovedCases implements app.coroutines.flow.BinaryFunction {
  public final int mode;
  public final Object delegate;
  public final Object layout;
  public final Object label;
  public final Object style;
  public final float width;
  public final float height;

  public PairActionMovedCases(NavSourceIndicator delegate, NavHoldIndicatorColors layout, String label, Modifier2 style, float width, float height, int flags) {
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
    switch (this.mode) {
      case 0: {
        // In this mode the first argument must be a Composer, and the second one is not read.
        ChartRenderer.drawSection((NavSourceIndicator) this.delegate, (NavHoldIndicatorColors) this.layout, (String) this.label, (Modifier2) this.style, this.width, this.height, (Composer) first, ComposerKt.updateChangedFlags(1));
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
