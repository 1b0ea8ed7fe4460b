// Stand-in name for kotlin.collections.SetsKt.setOf (invented name).
package collections;

import java.util.Set;

public class SetFactory {
    protected SetFactory() {
    }

    @SafeVarargs
    public static <T> Set<T> of(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    public static Set setOf(Object[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }
}
