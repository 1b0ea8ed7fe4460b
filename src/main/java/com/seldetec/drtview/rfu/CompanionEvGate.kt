/*
 * Value record of a latched flag plus three nullable Double readings: gapS, jumpM and ageS.
 */
package com.seldetec.drtview.rfu

data class CompanionEvGate(
    val latched: Boolean,
    val gapS: Double?,
    val jumpM: Double?,
    val ageS: Double?,
)
