/*
 * Holds only a private constant, a maximum cause depth of 8.
 */
package com.seldetec.drtview.data.recording;

public final class RecordingHandlerKt {
    private static final int MAX_CAUSE_DEPTH = 8;
}
