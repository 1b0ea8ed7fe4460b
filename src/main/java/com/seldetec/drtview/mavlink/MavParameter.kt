package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value

/**
 * Value is kept as Float whatever MAV_PARAM_TYPE type holds.
 */
data class MavParameter(
    val name: String,
    val value: Float,
    val type: Int // Corresponds to MAV_PARAM_TYPE
) {
    companion object {
        /** A PARAM_VALUE as a parameter, integer types unpacked from their float bits. */
        fun fromParamValue(msg: msg_param_value): MavParameter =
            MavParameter(msg.getParam_Id(), MavlinkParamConverter.INSTANCE.getFinalValue(msg), msg.param_type.toInt())
    }
}
