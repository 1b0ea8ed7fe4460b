// Stand-in name for kotlin.collections.CollectionsKt.addAll (invented).
package app.collections;

import java.util.Collection;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean addAll(Collection c, Iterable elements) {
        return kotlin.collections.CollectionsKt.addAll(c, elements);
    }

    public static boolean addAll(Collection c, Object[] elements) {
        return kotlin.collections.CollectionsKt.addAll(c, elements);
    }
}
