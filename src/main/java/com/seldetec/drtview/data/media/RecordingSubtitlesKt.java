/*
 * Holds a single private log tag constant and no other members.
 */
package com.seldetec.drtview.data.media;

public final class RecordingSubtitlesKt {
    private static final java.lang.String TAG = "RecordingSubtitles";
}
