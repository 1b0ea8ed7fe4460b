// Stand-in name for kotlin's empty read-only Set (invented name): EMPTY and INSTANCE are kotlin.collections.emptySet().
package collections;

public final class EmptySets {
    public static final java.util.Set EMPTY = kotlin.collections.SetsKt.emptySet();
    public static final java.util.Set INSTANCE = EMPTY;

    private EmptySets() {
    }
}
