/*
 * Groups ESC sample rows with an optional protocol, a health value and a fault count.
 */
package com.seldetec.drtview.data.esc

data class EscDisplay(
    val rows: List<EscSample>,
    val protocol: Int?,
    val health: EscHealth,
    val faultCount: Int
)
