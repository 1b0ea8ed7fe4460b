/*
 * Serves subtitle events from an ASS script held as raw bytes plus parallel per-event arrays, so
 * timing can be read without building whole events. Event i is described by starts[i], ends[i],
 * styleOf[i], textFrom[i], textTo[i] and three slots of margins. event(i) cuts that byte range,
 * parses it against the event's style and merges margin overrides with the style's defaults.
 * getCount reads starts, so every array must describe the same number of events.
 */
package com.seldetec.drtview.data.recording;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import app.search.n_2;

/** Event source over the raw bytes of an ASS script; an event's text is decoded when the event is requested. */
final class AssSource implements EventSource {
    private final byte[] bytes;
    private final int[] ends;
    /**
     * Maps a style name to its index in styles.
     */
    private final Map<String, Integer> styleNames;
    private final int[] styleOf;
    private final List<AssStyle> styles;
    /**
     * Three entries per event, left, right and vertical, where 0 means no override.
     */
    private final int[] margins;
    private final int[] starts;
    /**
     * Together with textTo, bounds each event's text within bytes.
     */
    private final int[] textFrom;
    private final int[] textTo;

    public AssSource(byte[] bytes, List<AssStyle> styles, Map<String, Integer> styleNames, int[] starts, int[] ends, int[] styleOf, int[] margins, int[] textFrom, int[] textTo) {
        this.bytes = bytes;
        this.styles = styles;
        this.styleNames = styleNames;
        this.starts = starts;
        this.ends = ends;
        this.styleOf = styleOf;
        this.margins = margins;
        this.textFrom = textFrom;
        this.textTo = textTo;
    }

    private static final AssStyle event$lambda$0(AssSource assSource, String name) {
        Integer index = assSource.styleNames.get(name);
        if (index != null) {
            return assSource.styles.get(index.intValue());
        }
        return null;
    }

    /** Per-event margin override, or the style's value when the event leaves it at 0. */
    private static final int margin(AssSource assSource, int event, int field, int fallback) {
        // Example: event 2, field 1 (right) reads index 7; a stored 0 falls back to the style's
        // marginR.
        Integer num = assSource.margins[(event * 3) + field];
        if (num.intValue() == 0) {
            num = null;
        }
        return num != null ? num.intValue() : fallback;
    }

    /** Looks up a style by name, or null if the script has no such style. */
    public static AssStyle findStyle(AssSource assSource, String name) {
        return event$lambda$0(assSource, name);
    }

    @Override // com.seldetec.drtview.data.recording.EventSource
    public long end(int i) {
        return this.ends[i];
    }

    @Override // com.seldetec.drtview.data.recording.EventSource
    public SubtitleEvent event(int i) {
        AssStyle assStyle = this.styles.get(this.styleOf[i]);
        // The parsed pair carries a list first and an integer second, which becomes the event's
        // third constructor argument. The callback passed to the parser is bound to this source.
        Pair parsedText = SubtitleTrackKt.parseAssText(n_2.f(this.textFrom[i], this.textTo[i], this.bytes), assStyle, (kotlin.jvm.functions.Function1) new SubtitleWriterInvoker(0, this));
        List list = (List) parsedText.getFirst();
        // Outline, shadow and colours always come from the style; only the three margins can be
        // overridden per event.
        return new SubtitleEvent(start(i), end(i), ((Number) parsedText.getSecond()).intValue(), margin(this, i, 0, assStyle.getMarginL()), margin(this, i, 1, assStyle.getMarginR()), margin(this, i, 2, assStyle.getMarginV()), assStyle.getOutline(), assStyle.getShadow(), assStyle.getOutlineColor(), assStyle.getBackColor(), list);
    }

    @Override // com.seldetec.drtview.data.recording.EventSource
    public int getCount() {
        return this.starts.length;
    }

    @Override // com.seldetec.drtview.data.recording.EventSource
    public long start(int i) {
        return this.starts[i];
    }
}
