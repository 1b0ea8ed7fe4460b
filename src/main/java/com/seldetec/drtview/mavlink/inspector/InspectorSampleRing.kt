package com.seldetec.drtview.mavlink.inspector

/**
 * Bounded ring of recent packet snapshots.
 *
 * A monotonic write count lets the reader resume from a cursor; if the writer
 * has lapped the reader, missed snapshots are dropped and counted.
 */
class InspectorSampleRing(private val capacity: Int) {

    /**
     * Capacity must be positive, because every index is taken modulo capacity.
     */
    private val slots = arrayOfNulls<InspectorPacketSnapshot>(capacity)

    /** Count of snapshots stored so far. */
    @Volatile
    var written: Long = 0L
        private set

    /** Stores one snapshot, overwriting the oldest slot once full. */
    fun put(snapshot: InspectorPacketSnapshot) {
        // For example, with capacity 64 and written 70, the slot is 6.
        val index = (written % capacity).toInt()
        slots[index] = snapshot
        // The count is advanced only after the slot is stored, so a reader that sees the new count
        // finds the slot filled.
        written++
    }

    /** Most recently stored snapshot, if any. */
    fun latest(): InspectorPacketSnapshot? {
        val w = written
        if (w == 0L) return null
        return slots[((w - 1) % capacity).toInt()]
    }

    class DrainResult(
        val samples: List<InspectorPacketSnapshot>,
        val nextCursor: Long,
        val dropped: Long
    )

    /**
     * Returns snapshots stored since [cursor], oldest first. When more than
     * [capacity] snapshots arrived since the cursor, only the retained tail is
     * returned and the evicted count is reported.
     */
    fun drain(cursor: Long): DrainResult {
        val w = written
        val pending = w - cursor
        if (pending <= 0) {
            return DrainResult(emptyList(), w, 0)
        }
        var dropped = 0L
        var start = cursor
        /**
         * For example, capacity 64, cursor 10 and written 100 give pending 90, dropped 26 and
         * start 36.
         */
        if (pending > capacity) {
            dropped = pending - capacity
            start = w - capacity
        }
        /**
         * This fits in an Int because w - start is never more than capacity.
         */
        val samples = ArrayList<InspectorPacketSnapshot>((w - start).toInt())
        var seq = start
        while (seq < w) {
            slots[(seq % capacity).toInt()]?.let(samples::add)
            seq++
        }
        // If the writer kept lapping us mid-drain, trim the now-overwritten head.
        val lapped = written - capacity - start
        /**
         * For example, if written reached 110 during a drain that started at 36, lapped is 10 and
         * the first 10 samples are removed.
         */
        if (lapped > 0) {
            val trim = minOf(lapped, samples.size.toLong()).toInt()
            for (i in 0 until trim) samples.removeAt(0)
            dropped += trim
        }
        /**
         * The next cursor is the count read at entry, so snapshots stored during the drain come
         * back on the next call.
         */
        return DrainResult(samples, w, dropped)
    }

    companion object {
        /** Default number of retained snapshots. */
        const val CAPACITY = 64
    }
}
