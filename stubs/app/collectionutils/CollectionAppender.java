// Stand-in name for kotlin.collections addAll (MutableCollection.addAll(Iterable)) under an invented name.
package app.collectionutils;

import java.util.Collection;

public final class CollectionAppender {
    private CollectionAppender() {
    }

    public static boolean addAll(Collection target, Iterable elements) {
        return kotlin.collections.CollectionsKt.addAll(target, elements);
    }
}
