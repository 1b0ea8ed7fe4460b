/*
 * Details of one failed parameter write, and whether to alert the user or re-read the value.
 */
package com.seldetec.drtview.mavlink

data class ParameterWriteFailure(
    val paramId: String,
    val error: Int?,
    val notifyUser: Boolean,
    val refreshFromVehicle: Boolean,
)
