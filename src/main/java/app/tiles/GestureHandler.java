/*
 * Resolves a click or long-press gesture for a Simulation, given the hit position as two Integers.
 * Handling first goes to the host's stateHolder; only if that misses is it passed to the host's
 * clock. The return value is a Boolean that is true when either one handled the gesture.
 */
package app.tiles;

import app.gesture.GestureType;

public final class GestureHandler implements app.coroutines.flow.BinaryFunction {
  public final int $kind;
  public final Simulation $simulation;
  public final double $startX;
  public final double $startY;

  public GestureHandler(Simulation $simulation, double $startX, double $startY, int $kind) {
    this.$kind = $kind;
    this.$simulation = $simulation;
    this.$startX = $startX;
    this.$startY = $startY;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    int x = (Integer) p1;
    int y = (Integer) p2;
    // 0 handles a click, anything else a long press
    switch ($kind) {
      case 0: {
        SimulationController $this$with = $simulation.host;
        // Hit-testing uses the x and y passed in, while the fallback below uses the start
        // coordinates stored at construction.
        boolean pluginHit = $this$with.stateHolder.pickAt(x, y, GestureType.Click);
        g3.v_2 target = (g3.v_2) $this$with.status.getValue();
        // The clock is asked only when pickAt missed and status holds a non-null target; it also
        // receives the simulation's current scale.
        boolean hostHit = !pluginHit && target != null && $this$with.clock.handleGesture($startX, $startY, $this$with.simulation.scale.getValue(), GestureType.Click, target);
        return pluginHit || hostHit;
      }
      default: {
        SimulationController $this$with = $simulation.host;
        boolean pluginHit = $this$with.stateHolder.pickAt(x, y, GestureType.LongPress);
        g3.v_2 target = (g3.v_2) $this$with.status.getValue();
        boolean hostHit = !pluginHit && target != null && $this$with.clock.handleGesture($startX, $startY, $this$with.simulation.scale.getValue(), GestureType.LongPress, target);
        return pluginHit || hostHit;
      }
    }
  }
}
