// Stand-in name for kotlin.collections.CollectionsKt.collectionSizeOrDefault (invented name).
package collections;

import java.util.Collection;

public class CollectionUtils2 {
    protected CollectionUtils2() {
    }

    public static int collectionSizeOrDefault(Iterable it, int fallback) {
        return it instanceof Collection ? ((Collection<?>) it).size() : fallback;
    }

    public static int sizeOrDefault(Iterable it, int fallback) {
        return collectionSizeOrDefault(it, fallback);
    }

    public static int capacityOf(Iterable it, int fallback) {
        return collectionSizeOrDefault(it, fallback);
    }
}
