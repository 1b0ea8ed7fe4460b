/*
 * Keeps the state of TileCanvas.consumeRequests between suspensions. On resumption it stores the
 * result, sets label's sign bit, and re-enters consumeRequests with a null argument and itself.
 */
package app.tiles;

import kotlinx.coroutines.channels.ChannelIterator;

public final class ChannelContinuation extends wa.v_2 {
  /**
   * Holds the channel iterator so the walk can continue after a suspension.
   */
  public ChannelIterator iterator;
  public Object result;
  public int label;
  public final TileCanvas outer;

  public ChannelContinuation(TileCanvas $outer, kotlin.coroutines.Continuation $completion) {
    super($completion);
    outer = $outer;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    result = $result;
    label |= Integer.MIN_VALUE;
    return TileCanvas.consumeRequests(outer, null, this);
  }
}
