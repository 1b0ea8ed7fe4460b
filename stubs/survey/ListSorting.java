// Stand-in for kotlin.collections' MutableList.sortWith under the obstacle HUD's invented name: the real one.
package survey;

public final class ListSorting {
    private ListSorting() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sortWith(java.util.List list, java.util.Comparator comparator) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }
}
