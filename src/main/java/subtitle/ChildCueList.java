/*
 * Output buffer that exposes a wrapped CueList with every time shifted by offsetUs: query times
 * are reduced by the offset, and returned event times are increased by it. Releasing it depends on
 * kind, either handing it back to its owner or clearing it and adding it to a decoder's
 * collection. The cueList must be set before any query, or a NullPointerException is thrown.
 */
package subtitle;

import app.telemetry.DispatchAdapter;
import d5.ba_2;
import o5.o_2;
import s6.ne;

import java.util.List;
import java.util.Objects;

/** An output buffer that delegates to another cue list, shifting all times by an offset. */
public final class ChildCueList extends ba_2 implements CueList {

  /**
   * With an offset of 1000, getCues(5000) asks the wrapped list for 4000, and a wrapped event at
   * 2000 is reported as 3000.
   */
  public long offsetUs;

  public CueList cueList;

  public Object owner;

  public final int kind;

  public ChildCueList(o_2 owner) {
    super();
    this.kind = 0;
    this.owner = owner;
  }

  public ChildCueList() {
    super();
    // This constructor leaves owner null, so owner must be set to a DispatchAdapter before catch_
    // runs.
    this.kind = 1;
  }

  @Override
  public void break_() {
    this_ = 0;
    break_ = 0L;
    catch_ = false;
    cueList = null;
  }

  @Override
  public List getCues(long timeUs) {
    Objects.requireNonNull(cueList);
    return cueList.getCues(timeUs - offsetUs);
  }

  @Override
  public long getEventTime(int index) {
    Objects.requireNonNull(cueList);
    return cueList.getEventTime(index) + offsetUs;
  }

  @Override
  public int getEventTimeCount() {
    Objects.requireNonNull(cueList);
    return cueList.getEventTimeCount();
  }

  @Override
  public int getEventTimeIndex(long timeUs) {
    Objects.requireNonNull(cueList);
    return cueList.getEventTimeIndex(timeUs - offsetUs);
  }

  @Override
  public void catch_() {
    switch (kind) {
      case 0:
        ((o_2) owner).super_(this);
        return;
      default: {
        // In kind 1 the owner's target must be the decoder; the buffer is cleared before it is
        // added to the decoder's new_ collection.
        ne decoder = (ne) ((DispatchAdapter) owner).target;
        break_();
        decoder.new_.add(this);
        return;
      }
    }
  }
}
