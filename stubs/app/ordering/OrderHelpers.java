// Stand-in name for kotlin.comparisons.ComparisonsKt (invented): compareByAll = compareBy(vararg selectors).
package app.ordering;

import java.util.Comparator;

public final class OrderHelpers {
    private OrderHelpers() {
    }

    @SuppressWarnings("unchecked")
    public static Comparator compareByAll(kotlin.jvm.functions.Function1... selectors) {
        return kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }
}
