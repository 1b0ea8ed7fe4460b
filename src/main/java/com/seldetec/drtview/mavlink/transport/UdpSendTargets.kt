package com.seldetec.drtview.mavlink.transport

/** Where a UDP link sends: the configured peer first, then the peers it has heard from. */
object UdpSendTargets {
    /** At most this many learned peers are kept; the oldest goes first. */
    private const val MAX_LEARNED = 4

    /** [learned] moved to the end of [before] (newest last), capped at [MAX_LEARNED]; [before] itself when nothing changes. */
    fun addLearned(before: List<UdpEndpoint>, learned: UdpEndpoint): List<UdpEndpoint> {
        if (before.lastOrNull() == learned) return before
        return (before.filter { it != learned } + learned).takeLast(MAX_LEARNED)
    }

    fun resolve(configured: UdpEndpoint?, learned: List<UdpEndpoint>): List<UdpEndpoint> =
        (listOfNotNull(configured) + learned).distinct()
}
