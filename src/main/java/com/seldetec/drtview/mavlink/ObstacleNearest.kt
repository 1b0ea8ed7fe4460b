/*
 * Pairs one bin's bearing, wrapped to [0,360) degrees, with its corrected range in metres.
 */
package com.seldetec.drtview.mavlink

data class ObstacleNearest(val bearingDeg: Float, val meters: Float)
