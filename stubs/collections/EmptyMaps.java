// Stand-in name for kotlin's empty read-only Map (invented name): EMPTY and INSTANCE are kotlin.collections.emptyMap().
package collections;

public final class EmptyMaps {
    public static final java.util.Map EMPTY = kotlin.collections.MapsKt.emptyMap();
    public static final java.util.Map INSTANCE = EMPTY;
    public static final java.util.Map defaultFlags = EMPTY;

    private EmptyMaps() {
    }
}
