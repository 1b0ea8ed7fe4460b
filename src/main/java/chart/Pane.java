/*
 * Holds the series of one chart pane and its view settings. unitIndex picks the window length from
 * ServiceHealth.windowMillisOptions, timeDivisor splits that window, and fixedRangeIndex picks the
 * value range drawChart uses. After settings change, refresh sets each series' divisor and scale,
 * discards its samples and extraRange, and then calls onUpdate. containsSeries lets callers check
 * for an existing key and label pair before adding a series.
 */
package chart;

import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey;
import com.seldetec.drtview.mavlink.protocol.ValueMapper;

import java.util.ArrayList;
import java.util.List;

import collect.CollectionUtil;

import components.FeedEntry;

public final class Pane {
    public final int index;
    public final ArrayList series;
    public int timeDivisor;
    public int unitIndex;
    public ValueMapper onUpdate;
    /**
     * The default 0 makes drawChart auto-scale from the samples.
     */
    public int fixedRangeIndex;

    public Pane(int index) {
        this.index = index;
        this.series = new ArrayList();
        // Starts at 1. refresh also treats any value below 1 as 1.
        this.timeDivisor = 1;
    }

    public final void addSeries(InspectorMessageKey key, String label) {
        FeedEntry entry = new FeedEntry(18, key, label);
        CollectionUtil.add(series, entry);
    }

    /**
     * Returns true only when one series matches both the key and the label. Each element is cast
     * to Series.
     */
    public final boolean containsSeries(InspectorMessageKey key, String label) {
        ArrayList collection = this.series;

        if (collection.isEmpty()) {
            return false;
        }
        for (Object element : collection) {
            Series s = (Series) element;
            if (s.messageKey.equals(key) && s.label.equals(label)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The default unitIndex 0 selects the first option. An index outside the list makes get throw
     * IndexOutOfBoundsException.
     */
    public final long windowMillis() {
        List options = ServiceHealth.windowMillisOptions;
        return ((Number) options.get(unitIndex)).longValue();
    }

    public final void refresh() {
        ArrayList collection = this.series;
        for (Object element : collection) {
            int divisor = timeDivisor;
            long baseMillis = windowMillis();
            Series series = (Series) element;
            int divisorValue;
            // A divisor of 0 or below becomes 1, which keeps the scale division finite.
            if (divisor < 1) {
                divisorValue = 1;
            } else {
                divisorValue = divisor;
            }
            series.divisor = divisorValue;
            // For example, a 60000 ms window with divisor 4 gives a scale of 15000.0.
            series.scale = (double) baseMillis / (double) divisorValue;
            // Clearing the data means the series contributes nothing to the auto range until new
            // samples arrive.
            series.samples.clear();
            series.extraRange = null;
        }
        // onUpdate runs after all series are reset, even when the pane has no series.
        if (onUpdate != null) {
            onUpdate.invoke(this);
        }
    }
}
