package components;

import chart.Series;

import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey;

import kotlin.jvm.functions.Function1;

/**
 * The app's R8 lambda group under this name (built from its callers). Kind 18 (chart.Pane.addSeries): the
 * predicate that matches a series by its message key and label, the test Pane.containsSeries makes.
 */
public final class FeedEntry implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public FeedEntry(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        Series series = (Series) value;
        InspectorMessageKey key = (InspectorMessageKey) first;
        return series.messageKey.equals(key) && series.label.equals(second);
    }
}
