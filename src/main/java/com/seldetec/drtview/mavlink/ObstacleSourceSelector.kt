package com.seldetec.drtview.mavlink

import kotlin.math.max

/**
 * Selects one obstacle source among nodes sending proximity streams, so every
 * consumer of the forwarded field sees the same source.
 *
 * Policy: hold the current source while it is fresh; switch to another node
 * when the current source has gone stale, or, within [freshMs] of the first
 * pick, when the other node reports a finer angular increment.
 */
class ObstacleSourceSelector(
    /** Minimum time a source counts as fresh after its last valid frame. */
    private val freshMs: Long = 1_000L,
) {
    /** (systemId, componentId) currently selected; null before any valid frame. */
    var current: Pair<Int, Int>? = null
        /**
         * current changes only inside accept and reset, both under the same lock.
         */
        private set

    class Seen(var lastValidMs: Long, var incrementDeg: Float) {
        /** EMA of the gaps between valid streams; 0 until the first real gap. */
        var intervalMs: Long = 0

        /** Update the cadence estimate and the freshness anchor together. */
        fun note(atMs: Long) {
            // Gaps of 0 or less and gaps of INTERVAL_MAX_MS or more are ignored, yet the anchor
            // still moves.
            val gap = atMs - lastValidMs
            if (gap in 1 until INTERVAL_MAX_MS) {
                // The cadence estimate is an EMA with weights 4:1. For example, an estimate of 100
                // ms and a gap of 200 ms give (400+200)/5 = 120 ms.
                intervalMs = if (intervalMs == 0L) gap else (intervalMs * 4 + gap) / 5
            }
            lastValidMs = atMs
        }
    }

    /** Last valid stream and its adaptive cadence per node, for freshness checks. */
    private val seen = HashMap<Pair<Int, Int>, Seen>()

    /** When the current source was first picked; bounds a cold-start race window. */
    private var firstPickMs: Long? = null

    /**
     * The window a source may stay silent before it stops counting as fresh:
     * [INTERVAL_FACTOR] tenths of its observed cadence, never tighter than the
     * fixed [freshMs] floor.
     */
    private fun freshWindowMs(prev: Seen): Long =
        max(freshMs, prev.intervalMs * INTERVAL_FACTOR / 10)

    /**
     * Whether a frame from node ([systemId], [componentId]) should be forwarded.
     * The first valid frame picks the source. Another node takes over with a
     * valid frame once the current source is stale, or, within [freshMs] of the
     * first pick, when its [incrementDeg] is finer than the current source's.
     */
    @Synchronized
    fun accept(systemId: Int, componentId: Int, valid: Boolean, incrementDeg: Float, nowMs: Long): Boolean {
        val node = systemId to componentId
        // A new entry starts at nowMs, so its first gap is 0 and the cadence waits for a second
        // valid frame.
        if (valid) seen.getOrPut(node) { Seen(nowMs, incrementDeg) }.apply {
            note(nowMs)
            this.incrementDeg = incrementDeg
        }
        val cur = current
        if (cur == null) {
            if (valid) {
                current = node
                firstPickMs = nowMs
            }
            // Before any pick, every frame is forwarded, invalid ones included.
            return true
        }
        // The held source is forwarded even when its frame is invalid.
        if (cur == node) return true
        if (!valid) return false

        // getValue cannot miss: current is only set from a valid frame, which always creates an
        // entry, and reset clears both.
        val curSeen = seen.getValue(cur)
        // The fresh window is the larger of freshMs and 2.5 cadences. A 600 ms cadence gives 1500
        // ms.
        val curFresh = nowMs - curSeen.lastValidMs <= freshWindowMs(curSeen)
        val curAdoptedAt = firstPickMs
        val freshlyAdopted = curAdoptedAt != null && nowMs - curAdoptedAt <= freshMs
        // A finer angular increment gives denser coverage.
        val improvesCoverage = incrementDeg < curSeen.incrementDeg
        val preferCandidate = !curFresh || (freshlyAdopted && improvesCoverage)
        return if (!preferCandidate) {
            false
        } else {
            current = node
            // After a stale takeover the window stays null, so finer-increment switches stop until
            // reset. A coverage switch keeps the original window.
            if (!curFresh) firstPickMs = null
            true
        }
    }

    /**
     * Expiry for a silent field: [floorMs], raised to [EXPIRY_FACTOR] times the
     * current source's observed stream interval when that is longer.
     */
    @Synchronized
    fun expiryMs(floorMs: Long): Long {
        var ms = floorMs
        val cur = current
        if (cur != null) {
            // A 500 ms cadence raises the expiry to at least 2000 ms.
            seen[cur]?.let { ms = maxOf(ms, it.intervalMs * EXPIRY_FACTOR) }
        }
        return ms
    }

    @Synchronized
    fun reset() {
        seen.clear()
        current = null
        firstPickMs = null
    }

    private companion object {
        /** Gaps at or above this are left out of the cadence estimate. */
        const val INTERVAL_MAX_MS = 10_000L

        /** The fresh window spans this many tenths of the observed stream cadence. */
        const val INTERVAL_FACTOR = 25L

        /** Bridge at least this many of the held source's frame intervals. */
        const val EXPIRY_FACTOR = 4L
    }
}
