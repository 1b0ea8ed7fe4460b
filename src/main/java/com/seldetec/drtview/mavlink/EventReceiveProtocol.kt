/*
 * Tracks the 16-bit event sequence of one remote system and component, accepts events only in
 * order, and asks the sender through Callbacks to resend the next missing one. Each request
 * re-arms a retry timer. The owner must call timerEvent when that timer fires, and must pass in
 * current-sequence broadcasts, events and errors. Progress lives in latestSequence, and clearing
 * hasSequence makes the next message reseed it.
 */
package com.seldetec.drtview.mavlink

class EventReceiveProtocol(private val callbacks: Callbacks, private val ourSystemId: Int, private val ourComponentId: Int, val systemId: Int, val componentId: Int) {
    interface Callbacks {
        fun sendRequestEvent(targetSystem: Int, targetComponent: Int, firstSequence: Int)
        fun timerControl(timeoutMs: Int)
        fun onEventsLost(count: Int)
    }

    /**
     * The first broadcast seeds latestSequence to the announced value, so older history is never
     * requested. Later, with latest 10 and current 12, it requests 11.
     */
    fun onCurrentEventSequence(sequence: Int, flags: Int) {
        val current = sequence and 0xffff
        if ((flags and MAV_EVENT_CURRENT_SEQUENCE_FLAGS_RESET) != 0) hasSequence = false
        if (!hasSequence) { hasSequence = true; latestSequence = current }
        if (compareSequence(latestSequence, current) == SequenceComparison.NEWER) requestEvent(latestSequence + 1)
        hasCurrentSequence = true
        latestCurrentSequence = current
    }

    fun onEvent(componentId: Int, sequence: Int, timestamp: Long, target: Int, targetComponent: Int): Boolean {
        if (componentId != this.componentId) return false
        val current = sequence and 0xffff
        val timestamp32 = timestamp and UINT32_MASK
        checkTimestampReset(timestamp32)
        // Seeding one below the received sequence makes this first event compare EQUAL, so it is
        // accepted.
        if (!hasSequence) { hasSequence = true; latestSequence = (current - 1) and 0xffff }
        // Masking handles wrap: latest 65535 and event 0 compare EQUAL. A lower sequence is a
        // duplicate; a higher one leaves a gap.
        return when (compareSequence(latestSequence + 1, current)) {
            SequenceComparison.OLDER -> false
            SequenceComparison.NEWER -> { requestEvent(latestSequence + 1); false }
            SequenceComparison.EQUAL -> {
                latestSequence = current
                lastTimestampMs = timestamp32
                timerRetries = 0
                callbacks.timerControl(-1)
                // Keeps pulling events while still behind the last announced current sequence.
                if (hasCurrentSequence && compareSequence(latestSequence, latestCurrentSequence) == SequenceComparison.NEWER) requestEvent(latestSequence + 1)
                (target == ourSystemId || target == MAV_COMP_ID_ALL) && (targetComponent == ourComponentId || targetComponent == MAV_COMP_ID_ALL)
            }
        }
    }

    fun onEventError(systemId: Int, componentId: Int, firstSequence: Int, lastSequence: Int) {
        if (systemId != ourSystemId || componentId != ourComponentId) return
        // Honoured only if it starts at the expected sequence. With latest 5 and range 6 to 9, it
        // reports 3 lost, sets latest to 8 and requests 9.
        if (compareSequence(latestSequence + 1, firstSequence and 0xffff) != SequenceComparison.EQUAL) return
        val end = lastSequence and 0xffff
        callbacks.onEventsLost((end - latestSequence - 1) and 0xffff)
        latestSequence = (end - 1) and 0xffff
        requestEvent(latestSequence + 1)
    }

    fun timerEvent() {
        // Each firing up to MAX_TIMER_RETRIES resends the request. The next firing stops the
        // timer, reports one loss and drops both sequences.
        timerRetries++
        if (timerRetries > MAX_TIMER_RETRIES) {
            timerRetries = 0
            callbacks.timerControl(-1)
            callbacks.onEventsLost(1)
            hasSequence = false
            hasCurrentSequence = false
        } else {
            requestEvent(latestSequence + 1)
        }
    }

    private var hasSequence = false
    private var hasCurrentSequence = false
    private var latestSequence = 0
    private var latestCurrentSequence = 0
    private var lastTimestampMs = 0L
    private var timerRetries = 0

    // A timestamp that jumps backwards (outside the 32-bit wraparound window) means the sender restarted.
    private fun checkTimestampReset(timestampMs: Long) {
        if (lastTimestampMs == 0L) lastTimestampMs = timestampMs
        // A timestamp more than 10000 ms below the previous one, such as 30000 after 50000, forces
        // a reseed.
        if (((timestampMs + 10000L) and UINT32_MASK) < lastTimestampMs && lastTimestampMs < 4294907295L) {
            hasSequence = false
            hasCurrentSequence = false
        }
    }

    /**
     * The masked difference right minus left decides: 1 to 0x7fff is NEWER. So left 65530 and
     * right 3 (difference 9) is NEWER.
     */
    private fun compareSequence(left: Int, right: Int): SequenceComparison {
        val l = left and 0xffff
        val r = right and 0xffff
        return when {
            l == r -> SequenceComparison.EQUAL
            ((r - l) and 0xffff) > 0x7fff -> SequenceComparison.OLDER
            else -> SequenceComparison.NEWER
        }
    }

    private fun requestEvent(sequence: Int) {
        callbacks.sendRequestEvent(systemId, componentId, sequence and 0xffff)
        callbacks.timerControl(REQUEST_TIMEOUT_MS)
    }

    enum class SequenceComparison { OLDER, EQUAL, NEWER }

    companion object {
        private const val UINT32_MASK = 0xffff_ffffL
        private const val MAV_COMP_ID_ALL = 0
        private const val MAV_EVENT_CURRENT_SEQUENCE_FLAGS_RESET = 1
        const val REQUEST_TIMEOUT_MS = 100
        const val MAX_TIMER_RETRIES = 5
    }
}
