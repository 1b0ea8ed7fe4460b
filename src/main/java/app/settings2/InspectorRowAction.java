/*
 * Handles a pane index picked for one inspector field row by adding that message field as a chart
 * series through the ChartController, then bumps a revision counter held in mutable state. The
 * callback is built from the field row, the message detail, the controller and that state. Each
 * series is identified by the message key and the field name, and it is labelled "message: field".
 */
package app.settings2;

import chart.ChartController;
import chart.Pane;
import chart.Series;
import com.seldetec.drtview.mavlink.inspector.InspectorFieldRow;
import com.seldetec.drtview.mavlink.inspector.InspectorMessageDetail;
import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey;
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InspectorRowAction implements app.coroutines.flow.UnaryFunction {
    public final /* synthetic */ InspectorFieldRow fieldRow;
    public final /* synthetic */ InspectorMessageDetail messageDetail;
    public final /* synthetic */ w0.v0_2 revision;
    public final /* synthetic */ ChartController controller;

    public InspectorRowAction(InspectorFieldRow inspectorFieldRow, InspectorMessageDetail inspectorMessageDetail, ChartController chartController, w0.v0_2 mutableState) {
        this.controller = chartController;
        this.messageDetail = inspectorMessageDetail;
        this.fieldRow = inspectorFieldRow;
        this.revision = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is used directly as an index into controller.panes, so it must be in range,
        // or List.get throws.
        final int pane = ((Number) obj).intValue();
        InspectorMessageKey messageKey = this.messageDetail.getKey();
        final String fieldName = this.fieldRow.getName();
        InspectorMessageDetail inspectorMessageDetail = this.messageDetail;
        InspectorFieldRow inspectorFieldRow = this.fieldRow;
        messageKey.getClass();
        fieldName.getClass();
        // For example, a message named "A" with a field "b" gives the label "A: b".
        final String label = inspectorMessageDetail.getName() + ": " + inspectorFieldRow.getName();
        List panes = this.controller.panes;
        Pane selected = (Pane) panes.get(pane);
        // When the chosen pane already reports this series, addSeries is called on that pane
        // alone. Otherwise the series is added to every other pane and then appended to the chosen
        // one.
        if (selected.containsSeries(messageKey, fieldName)) {
            selected.addSeries(messageKey, fieldName);
        } else {
            Iterator it = panes.iterator();
            while (it.hasNext()) {
                Pane it2 = (Pane) it.next();
                if (!(it2.index == pane)) {
                    it2.addSeries(messageKey, fieldName);
                }
            }
            Series newSeries = new Series(messageKey, fieldName, label);
            ArrayList series = selected.series;
            // A pane holds at most six series, so a full pane gets no new series.
            if (series.size() < 6) {
                List series2 = series;
                boolean override = true;
                // Skip adding when the pane already charts this series
                if (!series2.isEmpty()) {
                    for (Object element : series2) {
                        Series it3 = (Series) element;
                        // Duplicates are matched on message key and label rather than on field
                        // name.
                        if (it3.messageKey.equals(newSeries.messageKey) && it3.label.equals(newSeries.label)) {
                            override = false;
                            break;
                        }
                    }
                }
                if (override) {
                    int timeDivisor = selected.timeDivisor;
                    long windowNs = selected.windowMillis();
                    // The divisor is clamped to at least 1 so the scale division never divides by
                    // zero. For example, a window of 10000 with divisor 0 uses 1, which gives a
                    // scale of 10000.0.
                    if (timeDivisor < 1) {
                        timeDivisor = 1;
                    }
                    newSeries.divisor = timeDivisor;
                    newSeries.scale = (double) windowNs / timeDivisor;
                    newSeries.samples.clear();
                    newSeries.extraRange = null;
                    series.add(newSeries);
                    // The window start is set from the inspector's current sample cursor for the
                    // message key after the series joins the pane.
                    newSeries.windowStart = MavlinkInspector.INSTANCE.sampleCursor(newSeries.messageKey);
                }
            }
        }
        this.controller.updateChartedKeys();
        List list = InspectorContent.seriesColors;
        // Adding one to the revision, for example 3 to 4, gives anything that reads this state a
        // new value after the charted keys are refreshed.
        this.revision.setValue(Integer.valueOf(((Number) this.revision.getValue()).intValue() + 1));
        return Unit.INSTANCE;
    }
}
