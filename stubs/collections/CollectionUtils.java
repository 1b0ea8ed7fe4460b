// Stand-in name for kotlin.collections.CollectionsKt members (invented name): each hands on to the real function.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CollectionUtils {
    protected CollectionUtils() {
    }

    /** joinTo(builder, "\n", transform) */
    public static Appendable appendLimited(Iterable it, Appendable builder, Function1 transform, int mask) {
        // mask is ignored; the separator is fixed at "\n", and prefix and postfix are empty.
        return CollectionsKt.joinTo(it, builder, "\n", "", "", -1, "...", transform);
    }

    /** toList */
    public static List copyOf(Collection c) {
        return CollectionsKt.toList(c);
    }

    /** firstOrNull: its callers take null for an empty list */
    public static Object first(Iterable it) {
        return CollectionsKt.firstOrNull(it);
    }

    /** joinToString: null parts take their defaults */
    public static String joinToString(Iterable it, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // mask is ignored: a null separator is passed on as is, where Kotlin's defaulted call
        // would use ", ".
        return CollectionsKt.joinToString(it, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }

    /** minus(element) */
    public static List minus(Iterable it, Object element) {
        return CollectionsKt.minus(it, element);
    }

    /** plus(elements) */
    public static List plus(Collection c, Iterable elements) {
        return CollectionsKt.plus(c, elements);
    }

    /** listOf(element) + elements */
    public static List prepend(Object element, Iterable elements) {
        ArrayList result = new ArrayList();
        result.add(element);
        CollectionsKt.addAll(result, elements);
        return result;
    }

    public static List sortedWith(Iterable it, Comparator comparator) {
        return CollectionsKt.sortedWith(it, comparator);
    }

    public static List takeLast(int n, List list) {
        return CollectionsKt.takeLast(list, n);
    }

    public static List toList(Iterable it) {
        return CollectionsKt.toList(it);
    }

    public static Set toSet(Iterable it) {
        return CollectionsKt.toSet(it);
    }
}
