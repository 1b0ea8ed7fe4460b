// Stand-in for kotlin.collections.CollectionsKt under its R8 name: each member hands on to the real function.
package qa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class f_2 {
    private f_2() {
    }

    /** firstOrNull */
    public static Object A(Iterable it) {
        return CollectionsKt.firstOrNull(it);
    }

    /** firstOrNull of a list */
    public static Object B(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** getOrNull(index) */
    public static Object C(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** joinToString: the parts that mask marks (prefix 2, postfix 4, transform 32) take their defaults. */
    public static String F(Iterable it, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // Mask bit 1 is not checked, so the given separator is always used, where the library
        // would take its default ", ".
        return CollectionsKt.joinToString(it, separator, (mask & 2) != 0 || prefix == null ? "" : prefix,
                (mask & 4) != 0 || postfix == null ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** minOrNull */
    public static Comparable I(Iterable it) {
        // compareTo never picks a NaN here, while the library's minOrNull for Double or Float
        // elements returns NaN if any element is NaN.
        Comparable min = null;
        for (Object o : it) {
            if (min == null || min.compareTo(o) > 0) min = (Comparable) o;
        }
        return min;
    }

    /** minus(elements) */
    public static List K(Iterable it, Iterable elements) {
        return CollectionsKt.minus(it, elements);
    }

    /** plus(elements) */
    public static List L(Collection c, Iterable elements) {
        return CollectionsKt.plus(c, elements);
    }

    /** plus(element) */
    public static ArrayList M(Collection c, Object element) {
        ArrayList result = new ArrayList(c.size() + 1);
        result.addAll(c);
        result.add(element);
        return result;
    }

    /** sorted */
    public static List O(Iterable it) {
        return CollectionsKt.sorted(it);
    }

    /** sortedWith */
    public static List P(Iterable it, Comparator comparator) {
        return CollectionsKt.sortedWith(it, comparator);
    }

    /** take */
    public static List Q(Iterable it, int n) {
        return CollectionsKt.take(it, n);
    }

    /** toList */
    public static List V(Iterable it) {
        return CollectionsKt.toList(it);
    }

    /** toSet */
    public static Set Y(Iterable it) {
        return CollectionsKt.toSet(it);
    }

    /** chunked(size) */
    public static ArrayList u(int size, Iterable it) {
        return new ArrayList(CollectionsKt.chunked(it, size));
    }

    /** contains */
    public static boolean v(Iterable it, Object element) {
        return CollectionsKt.contains(it, element);
    }

    /** distinct */
    public static List w(Iterable it) {
        return CollectionsKt.distinct(it);
    }

    /** drop(n) */
    public static List x(int n, Iterable it) {
        return CollectionsKt.drop(it, n);
    }

    /** first */
    public static Object z(Iterable it) {
        return CollectionsKt.first(it);
    }
}
