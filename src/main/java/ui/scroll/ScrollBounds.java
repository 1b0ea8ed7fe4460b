/*
 * Tracks a pixel range of scroll positions and two SparseBits maps. minScrollPx and maxScrollPx
 * start at opposite extremes, so getAnyBounded is true only after both have been set. reset
 * restores those extremes, clears maxBounds, and cancels and removes every entry list stored in
 * minBounds.
 */
package ui.scroll;

import app.collection.SparseBits;
import app.collection.SparseBitsDefaults;
import app.collection.SparseSet;

import java.util.List;

import ui.lazy.Cancellable;
import ui.lazy.PendingController;

public final class ScrollBounds {
    public final SparseBits minBounds;
    public final SparseBits maxBounds;
    public int minScrollPx;
    public int maxScrollPx;

    public ScrollBounds(final ScrollConstants especially, final PendingController pendingController, final ScrollBoundsConfig extraBufferCount) {
        final SparseBits defaults = SparseBitsDefaults.DEFAULT;
        this.minBounds = new SparseBits();
        new SparseSet();
        this.maxBounds = new SparseBits();
        // These extremes mean "not set" to getAnyBounded and reset.
        this.minScrollPx = Integer.MAX_VALUE;
        this.maxScrollPx = Integer.MIN_VALUE;
    }

    public final boolean getAnyBounded() {
        // Both ends must be set; a range with only one end set still counts as unbounded.
        return this.minScrollPx != Integer.MAX_VALUE && this.maxScrollPx != Integer.MIN_VALUE;
    }

    public final void reset() {
        this.minScrollPx = Integer.MAX_VALUE;
        this.maxScrollPx = Integer.MIN_VALUE;
        this.maxBounds.clear();
        final SparseBits minBounds = this.minBounds;
        // Each long in words holds eight one-byte control slots; a byte below 128, with its high
        // bit clear, marks an occupied slot.
        final long[] words = minBounds.words;
        // The scan stops at index words.length - 2, so the final long is never read; an array
        // shorter than two longs skips the scan entirely.
        final int lastWord = words.length - 2;
        if (lastWord >= 0) {
            int wordIndex = 0;
            // Walk every occupied slot, cancel its pending entries and remove it
            while (true) {
                long word = words[wordIndex];
                // The expression equals the mask only when every byte has its top bit set and its
                // lowest bit clear; no such byte can mark an occupied slot, so the whole word is
                // skipped.
                if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    // ~(wordIndex - lastWord) >>> 31 is 0 before lastWord and 1 at lastWord, so
                    // earlier words scan 8 slots and the last word scans 7.
                    final int slotCount = 8 - (~(wordIndex - lastWord) >>> 31);
                    for (int slot = 0; slot < slotCount; ++slot) {
                        if ((0xFFL & word) < 128L) {
                            // Slot index is the word index times eight plus the position in the
                            // word; for example, word 2, slot 3 gives 19.
                            final int i = (wordIndex << 3) + slot;
                            final int index = minBounds.indices[i];
                            final List list = (List) minBounds.values[i];
                            // Each stored list holds Cancellable entries, which are cancelled in
                            // order before the slot is removed.
                            for (int j = 0, size = list.size(); j < size; ++j) {
                                ((Cancellable) list.get(j)).cancel();
                            }
                            minBounds.removeAt(i);
                        }
                        // Moves the next slot's control byte into the low 8 bits.
                        word >>= 8;
                    }
                    // Only the last word scans fewer than 8 slots, so the walk ends after it.
                    if (slotCount != 8) {
                        return;
                    }
                }
                if (wordIndex == lastWord) {
                    return;
                }
                ++wordIndex;
            }
        }
    }
}
