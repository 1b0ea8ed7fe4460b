/*
 * Tracks which of 16 channel numbers are in use with one static bitmask, where bit i set means
 * channel i is taken. allocate, free and reset all synchronize on INSTANCE, the only instance the
 * private constructor allows.
 */
package com.seldetec.drtview.mavlink.link.core;

public final class MavlinkChannelAllocator {

    public static final byte INVALID_CHANNEL = -1;
    public static final int MAX_CHANNELS = 16;
    public static final MavlinkChannelAllocator INSTANCE;
    private static int usedBitmask;
    public static final int $stable = 8;

    private MavlinkChannelAllocator() {
    }

    public final synchronized byte allocate() {
        // Takes the lowest clear bit: with only bit 0 set the first call returns 1, and once 1 to
        // 15 are all taken it returns -1.
        for (int i = 0; i <= 15; i++) {
            if ((usedBitmask & (1 << i)) == 0) {
                usedBitmask |= (1 << i);
                return (byte) i;
            }
        }
        return INVALID_CHANNEL;
    }

    public final synchronized void free(byte bVal) {
        // Out-of-range values, including INVALID_CHANNEL, are ignored; freeing 0 clears bit 0,
        // after which allocate can return 0 until reset.
        if (bVal >= 0 && bVal <= 15) {
            usedBitmask &= ~(1 << bVal);
        }
    }

    public final synchronized void reset() {
        // Marks every channel free except 0, the same state the static initializer sets.
        usedBitmask = 1;
    }

    static {
        MavlinkChannelAllocator allocator = new MavlinkChannelAllocator();
        INSTANCE = allocator;
        // Bit 0 starts set, so channel 0 is not handed out.
        usedBitmask = 1;
    }
}
