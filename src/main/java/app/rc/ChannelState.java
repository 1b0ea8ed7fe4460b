/*
 * Holds the bookkeeping for one channel: an index, a listener set, a ticker function, a dirty flag
 * and four parallel 18-slot arrays that each instance allocates itself. For every slot the minimum
 * starts above the maximum until something writes to them.
 */
package app.rc;

import java.util.Set;

import collections.ChannelSlot;
import app.coroutines.flow.UnaryFunction;

public final class ChannelState {
    public final int index;
    public final Set listeners;
    public final UnaryFunction ticker;
    public final ChannelSlot[] filters;
    public final int[] minValues;
    public final int[] maxValues;
    public final boolean[] capturePhaseFlags;
    public boolean dirty;

    public ChannelState(int chunkLength, Set callbacks, UnaryFunction statsCollector) {
        this.index = chunkLength;
        this.listeners = callbacks;
        this.ticker = statsCollector;
        
        // Each slot gets its own ChannelSlot, so no filter object is shared between instances.
        ChannelSlot[] slots = new ChannelSlot[18];
        for (int i = 0; i < 18; i++) {
            slots[i] = new ChannelSlot();
        }
        filters = slots;
        
        int[] mins = new int[18];
        // Minimums start at Integer.MAX_VALUE and maximums at Integer.MIN_VALUE, so the first int
        // written into a slot is at once below its minimum and above its maximum.
        for (int i = 0; i < 18; i++) {
            mins[i] = Integer.MAX_VALUE;
        }
        minValues = mins;
        
        int[] maxs = new int[18];
        for (int i = 0; i < 18; i++) {
            maxs[i] = Integer.MIN_VALUE;
        }
        maxValues = maxs;
        
        capturePhaseFlags = new boolean[18];
    }
}
