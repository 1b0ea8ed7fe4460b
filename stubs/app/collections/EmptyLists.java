// Stand-in name for kotlin's empty read-only List (invented name app.collections.EmptyLists): collections.EmptyLists' list.
package app.collections;

public final class EmptyLists {
    public static final java.util.List EMPTY = collections.EmptyLists.EMPTY;

    private EmptyLists() {
    }
}
