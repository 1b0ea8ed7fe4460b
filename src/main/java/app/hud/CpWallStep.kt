/*
 * Holds one step of a wall path as a pair of points, from and to.
 */
package app.hud

data class CpWallStep(@JvmField val from: CpWallPoint, @JvmField val to: CpWallPoint)
