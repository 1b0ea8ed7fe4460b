// Stand-in name for kotlin.collections.CollectionsKt.collectionSizeOrDefault (invented name in this package).
package qa;

public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static int sizeOrDefault(Iterable it, int fallback) {
        return it instanceof java.util.Collection ? ((java.util.Collection<?>) it).size() : fallback;
    }
}
