/*
 * Keeps the state of TileCanvas.fetchTiles between suspensions. On resumption it stores the
 * result, sets the sign bit of label, and calls fetchTiles again with itself.
 */
package app.tiles;

public final class BoundSuspendContinuation extends wa.v_2 {
  public Object result;
  public int label;
  public final TileCanvas outer;

  public BoundSuspendContinuation(TileCanvas $outer, kotlin.coroutines.Continuation $completion) {
    super($completion);
    outer = $outer;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    result = $result;
    label |= Integer.MIN_VALUE;
    return outer.fetchTiles(null, this);
  }
}
