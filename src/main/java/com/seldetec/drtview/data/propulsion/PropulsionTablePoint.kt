/*
 * One table row pairing a throttle percent with total static thrust.
 */
package com.seldetec.drtview.data.propulsion

internal data class PropulsionTablePoint(val throttlePercent: Double, val totalStaticThrustKg: Double)
