/*
 * Holds what the upward notice shows: distance text, reason, inner-only flag and severity colour.
 */
package app.hud

data class CpUpNotice(
    val distanceText: String?,
    val phrase: RestrictionReason?,
    val innerOnly: Boolean,
    val color: RiskLevel
)
