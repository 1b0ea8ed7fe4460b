// Stand-in for kotlin.collections.CollectionsKt (MutableCollections) under an R8 name.
package qa;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class k_2 {
    private k_2() {
    }

    /** addAll */
    public static boolean o(Collection c, Iterable elements) {
        return CollectionsKt.addAll(c, elements);
    }

    /** convertToListIfNotCollection */
    public static Collection p(Iterable elements) {
        return elements instanceof Collection ? (Collection) elements : CollectionsKt.toList(elements);
    }
}
