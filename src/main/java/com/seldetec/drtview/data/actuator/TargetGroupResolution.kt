package com.seldetec.drtview.data.actuator

/**
 * Outcome of choosing the output group that carries the servos.
 */
sealed interface TargetGroupResolution {
    /** No group could be found. */
    data object None : TargetGroupResolution

    /** A single group, identified by its [prefix]. */
    data class Resolved(val prefix: String) : TargetGroupResolution

    /** Several groups qualify; the choice is among [candidates]. */
    data class Ambiguous(val candidates: List<String>) : TargetGroupResolution
}
