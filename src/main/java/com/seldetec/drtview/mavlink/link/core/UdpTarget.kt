/*
 * Describes a UDP destination as a serializable address string and port.
 */
package com.seldetec.drtview.mavlink.link.core

import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so decoded input may omit either.
 */
@Serializable
data class UdpTarget(
    val address: String = "",
    val port: Int = 14550,
)
