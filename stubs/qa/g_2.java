// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under an R8 name.
package qa;

import java.util.Collection;

public final class g_2 {
    private g_2() {
    }

    public static int m(Iterable it, int fallback) {
        return it instanceof Collection ? ((Collection<?>) it).size() : fallback;
    }
}
