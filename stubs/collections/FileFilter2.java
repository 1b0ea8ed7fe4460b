// Stand-in name for kotlin's empty read-only Set (invented): EMPTY is kotlin.collections.emptySet().
package collections;

public final class FileFilter2 {
    public static final java.util.Set EMPTY = kotlin.collections.SetsKt.emptySet();

    private FileFilter2() {
    }
}
