package app.hud

/**
 * Pairs a start point and an end point. Equality compares both points by value.
 */
data class CpWallStep(val from: CpWallPoint, val to: CpWallPoint)
