/*
 * Immutable holder of three Boolean flags and a nullable sha string.
 */
package app.vehicle2

data class RfuOffer(
    val seen: Boolean,
    val sha: String?,
    val canIssue: Boolean,
    val pubkey: Boolean,
)
