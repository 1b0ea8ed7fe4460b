/*
 * Adapts a list of built SubtitleEvent objects to EventSource, where index i is the i-th list
 * element. start and end read the event's own fields, so they always match what event(i) returns.
 * The list is held by reference, not copied.
 */
package com.seldetec.drtview.data.recording;

import java.util.List;

/** Event source over an already parsed list of events. */
final class ListSource implements EventSource {
    private final List<SubtitleEvent> events;

    public ListSource(List<SubtitleEvent> events) {
        this.events = events;
    }

    @Override // com.seldetec.drtview.data.recording.EventSource
    public long end(int i) {
        return this.events.get(i).getEndMs();
    }

    @Override // com.seldetec.drtview.data.recording.EventSource
    public SubtitleEvent event(int i) {
        return this.events.get(i);
    }

    @Override // com.seldetec.drtview.data.recording.EventSource
    public int getCount() {
        return this.events.size();
    }

    @Override // com.seldetec.drtview.data.recording.EventSource
    public long start(int i) {
        return this.events.get(i).getStartMs();
    }
}
