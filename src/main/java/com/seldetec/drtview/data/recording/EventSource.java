package com.seldetec.drtview.data.recording;

/** Indexed access to subtitle events and their timing. */
public interface EventSource {
    /**
     * Times are in milliseconds; index runs from 0 to getCount() minus 1.
     */
    long end(int index);

    SubtitleEvent event(int index);

    int getCount();

    long start(int index);
}
