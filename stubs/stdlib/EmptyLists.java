// Stand-in name for kotlin's empty read-only List (invented): EMPTY is kotlin.collections.emptyList().
package stdlib;

public final class EmptyLists {
    public static final java.util.List EMPTY = kotlin.collections.CollectionsKt.emptyList();

    private EmptyLists() {
    }
}
