package com.seldetec.drtview.mavlink

/** Heading-up horizontal point relative to the vehicle center. */
data class ObstacleVec2(val x: Float, val y: Float)
