/*
 * Turns each progress value into a viewport step by interpolating zoom, x and y linearly between
 * their from and to values.
 */
package app.tiles;

import k.e_2;

public final class RangeMapper implements app.coroutines.flow.UnaryFunction {
  public final double $fromX;
  public final double $fromY;
  public final double $fromZoom;
  public final double $toX;
  public final double $toY;
  public final double $toZoom;
  public final Simulation $viewport;

  public RangeMapper(Simulation $viewport, double $fromZoom, double $toZoom, double $fromX, double $toX, double $fromY, double $toY) {
    this.$viewport = $viewport;
    this.$fromZoom = $fromZoom;
    this.$toZoom = $toZoom;
    this.$fromX = $fromX;
    this.$toX = $toX;
    this.$fromY = $fromY;
    this.$toY = $toY;
  }

  @Override
  public final Object invoke(Object value) {
    e_2 progress = (e_2) value;
    // The progress is read as a float p and mapped to from + p × (to − from); for example, with p
    // = 0.5 and zoom 2 to 4, the scale becomes 3. A p of 0 gives the from value, and 1 gives the
    // to value.
    Simulation.applyScale($viewport, ($fromZoom + (((Number) progress.case_()).floatValue() * ($toZoom - $fromZoom))));
    // The scale is applied before the positions are updated.
    $viewport.updatePositions(($fromX + (((Number) progress.case_()).floatValue() * ($toX - $fromX))), ($fromY + (((Number) progress.case_()).floatValue() * ($toY - $fromY))));
    return pa.r_2.for_;
  }
}
