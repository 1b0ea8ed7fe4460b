// Stand-in name for kotlin.collections.CollectionsKt list factories (invented).
package lists;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Lists {
    protected Lists() {
    }

    public static List of(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    public static List listOfOne(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    // An empty array gives an empty array-backed list here, unlike kotlin's listOf(vararg), which
    // returns its shared EmptyList for no elements.
    public static List listOf(Object... elements) {
        return ArraysKt.asList(elements);
    }

    public static List ofArray(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    public static List ofOne(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List toList(Object[] elements) {
        return ArraysKt.toList(elements);
    }

    public static List toList(Iterable it) {
        return CollectionsKt.toList(it);
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
