package com.seldetec.drtview.data.parameter

/**
 * Coordinates parameter-metadata RECEIVE decisions for one vehicle session.
 *
 * It owns only the receive lifecycle: deciding whether a burst may start,
 * deciding whether an in-flight burst must abort, and signalling that a
 * receive started. The collaborators themselves are injected so this class
 * stays a pure decision point.
 *
 * Threading: [manual] may be changed while a receive is running, so it is
 * `@Volatile`.
 */
class ParameterMetadataReceivePolicy(
    manual: Boolean = false,
    private val isAutoLatched: (generalCrc: Long) -> Boolean = { false },
    private val isArmed: () -> Boolean = { false },
    private val onReceiveStarted: () -> Unit = {},
) {
    // The resolver sets this on a running job's policy when a manual ensure arrives, so a burst
    // can turn manual mid-flight. Once it is true, starting ignores the latch and arming, and
    // abort is never requested.
    @Volatile
    var manual: Boolean = manual
        internal set

    /** Whether a receive burst for a vehicle reporting [generalCrc] may start. */
    fun mayStartParameterBurst(generalCrc: Long): Boolean =
        manual || (!isAutoLatched(generalCrc) && !isArmed())

    fun receiveStarted() = onReceiveStarted()

    /** Whether an in-flight burst must abort because it is armed and not manual. */
    fun shouldAbortParameterBurst(): Boolean = !manual && isArmed()
}
