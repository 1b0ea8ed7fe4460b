package app.collect;

import java.util.Comparator;
import java.util.List;

/**
 * Kotlin collection helpers under the names the HUD calls.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new list of the elements in the comparator's order (stable). */
    public static List sortedWith(Iterable elements, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(elements, comparator);
    }
}
