/*
 * Decides whether an assignment can start. When the planner reports groups the motor would be
 * moved from, an approval is required whose target group and vehicle generation both match the
 * request. Otherwise the target and those source groups are returned.
 */
package com.seldetec.drtview.data.actuator

/**
 * 判断开始分配前是否需要组间转移批准。
 */
fun authorizeAssignmentStart(
    groupsByMotorId: Map<String, Int>,
    motorId: Int,
    targetGroup: String,
    approval: GroupTransferApproval?,
    vehicleGeneration: Int,
    maxMotors: Int = 101,
): AssignmentAuthorization {
    val fromGroups = MotorAssignmentPlanner.groupTransferSources(groupsByMotorId, motorId, targetGroup, maxMotors)
    // An empty source list means no transfer is involved, so the approval is not examined.
    if (fromGroups.isEmpty()) return AssignmentAuthorization.Allowed
    // 批准只对同一目标组和同一车辆代次有效。
    return if (approval != null && approval.targetGroup == targetGroup && approval.vehicleGeneration == vehicleGeneration) {
        AssignmentAuthorization.Allowed
    } else {
        // This branch also covers an approval from an older vehicle generation or for a different
        // target group.
        AssignmentAuthorization.NeedsTransferApproval(targetGroup, fromGroups)
    }
}
