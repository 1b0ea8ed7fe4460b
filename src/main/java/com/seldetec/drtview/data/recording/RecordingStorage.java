/*
 * Abstracts recording storage: list and measure may fail with IOException, while delete reports
 * its outcome as a boolean.
 */
package com.seldetec.drtview.data.recording;

import java.io.IOException;
import java.util.List;

import kotlin.Pair;

/** Lists, measures and deletes stored recordings. */
public interface RecordingStorage {
    boolean delete(StoredRecording recording);

    List<StoredRecording> list() throws IOException;

    Pair<Long, Long> measure() throws IOException;
}
