package app.util;

import java.util.List;

/**
 * Kotlin's empty read-only list (the value emptyList() gives).
 */
public final class EmptyLists {
    public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();

    private EmptyLists() {
    }
}
