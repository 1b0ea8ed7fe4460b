package app.util;

import java.util.List;

/**
 * Kotlin's empty read-only list (the value emptyList() gives), as the empty argument list of a
 * toast.
 */
public final class ListHolder {
    public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();

    private ListHolder() {
    }
}
