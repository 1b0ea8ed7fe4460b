// Stand-in for kotlin.collections.SetsKt under its R8 name: each member hands on to the real function.
package qa;

import java.util.Set;

import kotlin.collections.SetsKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class w_2 {
    private w_2() {
    }

    /** minus(element) */
    public static Set k(Object element, Set set) {
        return SetsKt.minus(set, element);
    }

    /** plus(elements) */
    public static Set l(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }

    /** plus(element) */
    public static Set m(Object element, Set set) {
        return SetsKt.plus(set, element);
    }

    /** minus(elements) */
    public static Set n(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    /** setOf(elements) */
    public static Set o(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
