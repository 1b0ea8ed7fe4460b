// Stand-in name for kotlin's empty read-only List (invented): empty is kotlin.collections.emptyList().
package app.lists;

public final class EmptyLists {
    public static final java.util.List empty = kotlin.collections.CollectionsKt.emptyList();

    private EmptyLists() {
    }
}
