// Stand-in name for kotlin.collections.CollectionsKt members (invented): a collections.CollectionUtils, plus these.
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionUtils extends collections.CollectionUtils {
    private CollectionUtils() {
    }

    /** plus(elements), as an ArrayList */
    public static ArrayList concat(Collection c, Iterable elements) {
        ArrayList result = new ArrayList(c);
        CollectionsKt.addAll(result, elements);
        return result;
    }

    public static List distinct(Iterable it) {
        return CollectionsKt.distinct(it);
    }

    /** getOrNull(index) */
    public static Object getOrNull(int index, List list) {
        // Kotlin's CollectionsKt.getOrNull takes the list first, but this stub's getOrNull takes
        // the index first, so callers must pass (index, list).
        return CollectionsKt.getOrNull(list, index);
    }
}
