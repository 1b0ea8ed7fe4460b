/*
 * Static helpers that hand an enum array or key selectors on to the list view and Kotlin's
 * compareBy.
 */
package runtime;

import app.enums.EnumListView;
import app.enums.EnumValueList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/** kotlin's enumEntries and compareBy under the name their callers use. */
public final class LangSupport {
    private LangSupport() {
    }

    public static EnumListView entriesOf(Enum[] entries) {
        return new EnumValueList(entries);
    }

    @SafeVarargs
    public static <T> Comparator<T> comparatorOf(Function1<T, ? extends Comparable<?>>... selectors) {
        // Selectors are tried in order until one gives unequal keys; a null key sorts before a
        // non-null one.
        return ComparisonsKt.compareBy(selectors);
    }
}
