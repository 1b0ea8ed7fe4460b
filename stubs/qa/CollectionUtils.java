// Stand-in name for kotlin.collections.CollectionsKt.first (invented name in this package).
package qa;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object first(java.util.List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }
}
