package com.seldetec.drtview.data.actuator

/**
 * 连接后分配动作的规划结果，由 [MotorAssignmentPlanner.plan] 给出。
 * [Start] 持有"目标分组 + 待写入的映射 + 旋转等待毫秒"：
 * - 写入用 `preWrites`，keys 为通道名，values 为 functionId。
 * - 旋转等待用 `spinDelayMs`（无需写入延 1 秒，需写入延 3 秒）。
 */
sealed interface MotorAssignmentPlan {
    /**
     * 通过预检查、可开始分配。
     * - [targetGroup]：采用的目标功能组前缀（显式指定或自动解析所得）。
     * - [preWrites]：需要写入的差异项；空表示无需写入。
     * - [spinDelayMs]：空 → 1000ms，非空 → 3000ms。
     */
    data class Start(
        val targetGroup: String,
        val preWrites: Map<String, Int>,
        val spinDelayMs: Long,
    ) : MotorAssignmentPlan

    /**
     * 无法自动确定目标组，需用户从候选前缀里挑选目标组。
     */
    data class NeedsGroupChoice(val candidates: List<String>) : MotorAssignmentPlan

    /**
     * 预检查未通过，[reason] 为具体原因。
     */
    data class Blocked(val reason: MotorAssignmentPrecheck) : MotorAssignmentPlan
}
