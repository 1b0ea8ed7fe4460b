package com.seldetec.drtview.data.parameter

import com.seldetec.drtview.mavlink.VehicleSessionToken

/**
 * Update information
 */
data class UpdateInfo
(
    val newVersion: Float,
    val description: String,
    val paramList: List<ParamItem>,

    /**
     * Tokens of vehicles to be updated
     */
    val sessionToken: VehicleSessionToken? = null
)
