/*
 * Owns two chart panes, with indices 0 and 1, and reports the message keys they chart to the
 * inspector singleton. The constructor gives each pane a ValueMapper built on this controller as
 * its onUpdate callback, so Pane.refresh notifies through it. updateChartedKeys walks every pane's
 * series in pane order, then series order, maps each series to its message key, and passes an
 * immutable list to setChartedKeys.
 */
package chart;

import com.seldetec.drtview.mavlink.inspector.MavlinkInspector;
import com.seldetec.drtview.mavlink.protocol.ValueMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import support.Lists;

import collect.CollectionUtil;
import collect.CollectionUtils;
import collect.CollectionUtils2;

public final class ChartController {
    public final List panes;
    public long lastTimestamp;

    public ChartController() {
        Pane[] array = new Pane[2];
        array[0] = new Pane(0);
        array[1] = new Pane(1);
        List panes = Lists.listOf(array);
        Iterator panesIterator = ((Iterable)panes).iterator();
        while (panesIterator.hasNext()) {
            ((Pane)panesIterator.next()).onUpdate = new ValueMapper(this);
        }
        this.panes = panes;
    }

    public final void updateChartedKeys() {
        MavlinkInspector inspector = MavlinkInspector.INSTANCE;

        // Flattens all panes into one list first, so the keys keep pane-then-series order.
        ArrayList allSeries = new ArrayList();
        List panes = this.panes;
        Iterator iterator = ((Iterable)panes).iterator();
        while (iterator.hasNext()) {
            Pane pane = (Pane)iterator.next();
            CollectionUtil.addAll(allSeries, (Iterable)pane.series);
        }
        // The size hint only presizes the list. With no series at all, the result is an empty key
        // list.
        ArrayList list = new ArrayList<>(
                CollectionUtils2.sizeOrDefault((Iterable)allSeries, 10));
        for (Object element : allSeries) {
            Series series = (Series) element;
            list.add(series.messageKey);
        }
        // Duplicates are kept, so a key charted in both panes appears twice.
        List immutableKeys = CollectionUtils.toImmutableList((Iterable)list);
        inspector.setChartedKeys(immutableKeys);
    }
}
