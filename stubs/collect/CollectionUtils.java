// Stand-in name for kotlin.collections.CollectionsKt members (invented name); toImmutableList = toList.
package collect;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils extends collections.CollectionUtils {
    private CollectionUtils() {
    }

    public static List toImmutableList(Iterable it) {
        return CollectionsKt.toList(it);
    }
}
