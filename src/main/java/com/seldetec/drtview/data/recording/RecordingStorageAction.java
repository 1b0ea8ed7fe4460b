/*
 * Four storage actions, OK, WARN, BLOCK_START and FINALIZE; getEntries returns a list built once
 * from values(), in declaration order.
 */
package com.seldetec.drtview.data.recording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordingStorageAction {
    OK,
    WARN,
    BLOCK_START,
    FINALIZE;

    private static final EnumEntries<RecordingStorageAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RecordingStorageAction> getEntries() {
        return $ENTRIES;
    }
}
