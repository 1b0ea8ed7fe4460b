package com.seldetec.drtview.data.actuator

/**
 * 组间转移的批准，绑定到目标组和车辆代次。
 */
data class GroupTransferApproval(
    val targetGroup: String,
    val vehicleGeneration: Int,
)
