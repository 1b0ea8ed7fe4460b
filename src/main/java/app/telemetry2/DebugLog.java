/*
 * Keeps an in-memory debug log of at most 1000 timestamped entries and republishes the whole log
 * through a StateFlow after each append. Writers call addEntry, which appends, trims and builds a
 * snapshot list while holding the entries monitor, then sets the flow's value. Readers collect
 * entriesFlow, which starts as an empty list.
 */
package app.telemetry2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import collections.CollectionUtils;
import collections.EmptyLists;

public abstract class DebugLog {
    public static final ArrayList entries;
    public static final MutableStateFlow mutableEntries;
    public static final StateFlow entriesFlow;

    static {
        entries = new ArrayList();
        mutableEntries = StateFlowKt.MutableStateFlow(EmptyLists.INSTANCE);
        entriesFlow = FlowKt.asStateFlow(mutableEntries);
    }

    public static void addEntry(String str, String str2) {
        // A null tag or message throws NullPointerException here, before anything is added to the
        // log.
        str.getClass();
        str2.getClass();



        // The tag is upper-cased with Locale.US so that the result does not depend on the device
        // locale, as it would for the Turkish dotted and dotless i.
        LogEntry logEntry = new LogEntry(
                System.currentTimeMillis(), str.toUpperCase(Locale.US), str2);
        List snapshot;
        synchronized (entries) {
            entries.add(logEntry);


            // Keep at most 1000 entries, dropping the oldest
            while (entries.size() > 1000) {
                PlatformCompat.removeFirstItem(entries);
            }

            // The snapshot is built inside the lock, so it reflects the list exactly as it stands
            // after this append and trim.
            snapshot = CollectionUtils.toList(entries);
        }
        mutableEntries.setValue(snapshot);
    }
}
