// Stand-in name for kotlin's empty read-only List (invented name): EMPTY and INSTANCE are kotlin.collections.emptyList().
package collections;

public final class EmptyLists {
    public static final java.util.List EMPTY = kotlin.collections.CollectionsKt.emptyList();
    public static final java.util.List INSTANCE = EMPTY;

    private EmptyLists() {
    }
}
