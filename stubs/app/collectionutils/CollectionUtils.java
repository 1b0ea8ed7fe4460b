// Stand-in name for kotlin.collections members under another invented package: concatenate = Collection.plus
// (a new list: the first's elements, then the second's).
package app.collectionutils;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static ArrayList concatenate(Collection first, Iterable second) {
        return new ArrayList(kotlin.collections.CollectionsKt.plus(first, second));
    }
}
