package ui.elements;

import app.enums.EnumListView;
import app.enums.EnumValueList;

/** kotlin's enumEntries (this_) and compareValues (goto_) under an R8 name. */
public final class ba_2 {
    private ba_2() {
    }

    public static EnumListView this_(Enum[] entries) {
        return new EnumValueList(entries);
    }

    public static int goto_(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
