// Stand-in name for kotlin.collections.ArrayDeque (invented: collections.ChannelSlot, what app.rc.ChannelState makes;
// the same thing as app.collections.ChannelSlot, which PeakSelectionCollector reads them as).
package collections;

public class ChannelSlot<E> extends app.collections.ChannelSlot<E> {
}
