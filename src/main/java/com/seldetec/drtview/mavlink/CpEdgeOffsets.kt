package com.seldetec.drtview.mavlink

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The drone's four edge→FC-center offsets, in meters, in body frame.
 *
 * Set from the per-edge parameters `DRT_CP_EDGE_F/B/L/R`. Until a value is set it is 0 ([NONE]).
 */
data class CpEdgeOffsets(val front: Float, val back: Float, val left: Float, val right: Float) {

    /**
     * The FC-to-outer-edge distance along a horizontal [bearingDeg] (0° = forward, clockwise toward
     * right). Returns 0 when every edge is 0.
     *
     * Picks the front/back distance by the bearing's forward component and the left/right one by
     * its lateral component, and combines the two projected components.
     */
    fun atBearing(bearingDeg: Float): Float {
        // Any bearing works, negative or above 360, since only cos and sin of it are used.
        val rad = bearingDeg * PI / 180.0
        val forward = cos(rad)
        // Half-extent along the forward axis (back edge if the bearing has a rear component) and along
        // the right axis (left edge if the bearing has a left component).
        val a = if (forward >= 0) front else back
        // At exactly 90° or 180° the cos or sin is a tiny nonzero value, so either edge may be
        // picked, but it is then scaled by about zero.
        val b = if (sin(rad) >= 0) right else left
        // Front 0.3 and right 0.4 at 45° give sqrt(0.212² + 0.283²) ≈ 0.354. At 0° the result is
        // front, and at 90° it is right.
        return sqrt((a * forward) * (a * forward) + (b * sin(rad)) * (b * sin(rad))).toFloat()
    }

    /**
     * This record with the edge named by a `DRT_CP_EDGE_*` [paramId] set to [value]; any other id
     * leaves it unchanged.
     */
    fun withParam(paramId: String, value: Float): CpEdgeOffsets = when (paramId.uppercase()) {
        "DRT_CP_EDGE_F" -> copy(front = value)
        "DRT_CP_EDGE_B" -> copy(back = value)
        "DRT_CP_EDGE_L" -> copy(left = value)
        "DRT_CP_EDGE_R" -> copy(right = value)
        else -> this
    }

    /**
     * withParam uppercases the incoming id before matching, so "drt_cp_edge_f" also sets front.
     */
    companion object {
        /** Every edge at 0. */
        val NONE = CpEdgeOffsets(0f, 0f, 0f, 0f)

        /** The four per-edge param ids — front, back, left, right. */
        val PARAM_IDS = listOf("DRT_CP_EDGE_F", "DRT_CP_EDGE_B", "DRT_CP_EDGE_L", "DRT_CP_EDGE_R")
    }
}
