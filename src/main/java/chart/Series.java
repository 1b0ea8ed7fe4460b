/*
 * Per-series chart state. messageKey and label identify the series for Pane.containsSeries, and
 * name is the legend text. samples and extraRange feed drawChart's auto range, while Pane.refresh
 * sets divisor and scale.
 */
package chart;

import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey;

import collect.ChannelSlot;

public final class Series {
    public final InspectorMessageKey messageKey;
    public final String label;
    public final String name;
    public final ChannelSlot samples;
    public long windowStart;
    public int divisor;
    public double scale;
    public Sample extraRange;

    public Series(InspectorMessageKey messageKey, String label, String name) {
        this.messageKey = messageKey;
        this.label = label;
        this.name = name;
        this.samples = new ChannelSlot();
        this.divisor = 1;
        this.scale = 1.0;
    }
}
