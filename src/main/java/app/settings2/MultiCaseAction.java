/*
 * Runs one of three no-argument actions chosen by the mode, with two untyped captures whose types
 * depend on the mode. Mode 0 applies a link profile and hands the result to a callback. Mode 1
 * switches a log entry's id in or out of a set held in state. Any other mode maps the current
 * scroll offset to a section title.
 */
package app.settings2;

import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.data.ULogEntry;
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration;

import java.util.List;
import java.util.Set;

/** Action whose mode selects between applying a link profile, toggling a log
 *  entry's selection, and finding the title of the section at the current
 *  scroll offset. */
public final class MultiCaseAction implements app.coroutines.flow.NullaryFunction {

    public final Object first;
    public final Object second;
    public final int mode;

    /**
     * Callers must pass first and second with the types the chosen mode casts them to, or invoke
     * throws ClassCastException.
     */
    public MultiCaseAction(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                ((db.d_2) this.second).invoke(SettingsStore.INSTANCE.applyLinkProfile((LinkConfiguration) this.first));
                return pa.r_2.for_;
            case 1:
                ULogEntry uLogEntry = (ULogEntry) this.first;
                w0.v0_2 mutableState = (w0.v0_2) this.second;
                // The id is looked up in the current set. If present, qa.w_2.k builds the new set,
                // otherwise qa.w_2.m does, and the result replaces the state value.
                Set contains = ((Set) mutableState.getValue()).contains(uLogEntry.getId())
                        ? qa.w_2.k(uLogEntry.getId(), (Set) mutableState.getValue())
                        : qa.w_2.m(uLogEntry.getId(), (Set) mutableState.getValue());
                mutableState.setValue(contains);
                return pa.r_2.for_;
            default:
                OffsetTable offsetTable = (OffsetTable) this.first;
                u.q_2 lazyListState = (u.q_2) this.second;
                // A null table, or an empty item list, yields null instead of a title.
                if (offsetTable == null) {
                    return null;
                }
                int currentOffset = lazyListState.else_.new_.break_();
                List list = offsetTable.items;
                if (list.isEmpty()) {
                    return null;
                }
                // last entry whose start offset is not past the current offset
                int i = 0;
                // The loop stops before the first offset beyond currentOffset. With offsets {0,
                // 500, 1200} and currentOffset 700, i moves to 1 and stops because 1200 > 700. The
                // result i is bounded by offsets.length, so items needs at least that many
                // entries.
                while (i + 1 < offsetTable.offsets.length && offsetTable.offsets[i + 1] <= currentOffset) {
                    i++;
                }
                return (String) ((pa.ne) list.get(i)).goto_;
        }
    }
}
