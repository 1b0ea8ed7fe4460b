/*
 * Keeps the state of Simulation.runPhases between suspensions. On resumption it stores the result,
 * sets label's sign bit, and calls runPhases again with itself.
 */
package app.tiles;

public final class NativeContinuation extends wa.v_2 {
  public Object result;
  public int label;
  public final Simulation outer;

  public NativeContinuation(Simulation $outer, kotlin.coroutines.Continuation $completion) {
    super($completion);
    outer = $outer;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    result = $result;
    label |= Integer.MIN_VALUE;
    return outer.runPhases(this);
  }
}
