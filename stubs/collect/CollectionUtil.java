// Stand-in name for kotlin.collections.CollectionsKt members (invented name): addAll, and add(list, predicate), which is
// removeAll(list, predicate) (chart.Pane's only call drops the series its predicate matches).
package collect;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean addAll(Collection c, Iterable elements) {
        return CollectionsKt.addAll(c, elements);
    }

    public static boolean add(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
