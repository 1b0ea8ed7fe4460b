/*
 * Plans the motor assignment step from a snapshot of the output configuration, which maps channel
 * names to function IDs. The target function IDs are funcIdBase through funcIdBase +
 * targetFunctionCount - 1, and precheck, buildPreAssignment and buildRemap all key on that range.
 * plan runs the steps in order: it resolves a group prefix if none is given, precheck classifies
 * how that range is occupied, and pendingWrites diffs precheck's proposed assignment against the
 * snapshot so that only changed channels are sent. Nothing is cached, so each call rescans the map
 * it is given.
 */
package com.seldetec.drtview.data.actuator

/**
 * 连接后分配动作的纯函数规划器。
 *
 * 输入：
 * - `outputConfig`：当前输出函数配置，value 为 functionId
 * - `targetFunctionCount`：需要的 motor 数
 * - `targetGroup`（可选）：指定的目标功能组前缀；为 null 时按
 *   "唯一带 motor 的组 → 唯一容量足够的组"的优先级自动解析，多候选返回 [MotorAssignmentPlan.NeedsGroupChoice]
 *
 * 输出 [MotorAssignmentPlan]：
 * - [MotorAssignmentPlan.Start]：通过预检查 → 带 preWrites 与 spinDelayMs
 * - [MotorAssignmentPlan.NeedsGroupChoice]：多组候选无法自动定位
 * - [MotorAssignmentPlan.Blocked]：预检查拒绝（[MotorAssignmentPrecheck.canProceed] 为 false）或没有任何组
 *
 * 无副作用、无 state，调用方每次都传完整 map。
 */
object MotorAssignmentPlanner {
    /**
     * 解析目标功能组前缀。
     *
     * 优先级：
     * 1. 没有任何组 → [TargetGroupResolution.None]。
     * 2. 仅有 1 组带 motor → 复用该组。
     * 3. 多组带 motor → [TargetGroupResolution.Ambiguous]（候选为这些组）。
     * 4. 无组带 motor：容量 ≥ 目标的组恰好 1 个 → 采用该组；多个 → 以它们为候选；
     *    一个都没有 → 以全部前缀为候选。
     */
    fun resolveTargetGroup(
        outputConfig: Map<String, Int>,
        targetFunctionCount: Int,
        funcIdBase: Int = 101,
    ): TargetGroupResolution {
        val groups = scanOutputFunctionGroups(outputConfig)
        if (groups.isEmpty()) return TargetGroupResolution.None
        // Groups found by groupsCarryingMotors take priority over capacity, so a group that
        // already holds motors is reused even if a larger group exists.
        val withMotor = groupsCarryingMotors(outputConfig, targetFunctionCount, funcIdBase)
        return when {
            withMotor.size == 1 -> TargetGroupResolution.Resolved(withMotor.first())
            withMotor.size > 1 -> TargetGroupResolution.Ambiguous(withMotor)
            else -> {
                // Example with groups of 4 and 8 channels: a target of 6 leaves only the 8-channel
                // group, which is resolved. A target of 10 leaves none, so every prefix becomes a
                // candidate rather than returning None.
                val eligible = groups.filter { it.channelCount >= targetFunctionCount }.map { it.prefix }
                when {
                    eligible.size == 1 -> TargetGroupResolution.Resolved(eligible.first())
                    eligible.isEmpty() -> TargetGroupResolution.Ambiguous(groups.map { it.prefix })
                    else -> TargetGroupResolution.Ambiguous(eligible)
                }
            }
        }
    }

    /**
     * [resolveTargetGroup] 的便捷单值形态（多组 / 无组时返回 null）。
     */
    fun defaultTargetGroup(
        outputConfig: Map<String, Int>,
        targetFunctionCount: Int,
        funcIdBase: Int = 101,
    ): String? {
        val resolution = resolveTargetGroup(outputConfig, targetFunctionCount, funcIdBase)
        // Ambiguous and None both collapse to null here.
        return (resolution as? TargetGroupResolution.Resolved)?.prefix
    }

    /**
     * 列出所有功能组供选择，并标记各组是否带 motor。
     */
    fun groupOptions(
        outputConfig: Map<String, Int>,
        targetFunctionCount: Int,
        funcIdBase: Int = 101,
    ): List<OutputGroupOption> {
        // Held as a set so that the membership test for each group is a lookup.
        val withMotor = groupsCarryingMotors(outputConfig, targetFunctionCount, funcIdBase).toSet()
        return scanOutputFunctionGroups(outputConfig).map {
            OutputGroupOption(it.prefix, it.channelCount, targetFunctionCount, it.prefix in withMotor)
        }
    }

    /**
     * 给出分配规划：未指定目标组时先解析目标组，再经 [precheck] 判定，通过后计算需写入的差异项。
     */
    fun plan(
        outputConfig: Map<String, Int>,
        targetFunctionCount: Int,
        targetGroup: String? = null,
        funcIdBase: Int = 101,
    ): MotorAssignmentPlan {
        // An explicit targetGroup skips resolution, even if it names no scanned group; precheck
        // then reports NotEnoughChannels with 0 found.
        val resolvedTarget = targetGroup ?: run {
            val resolution = resolveTargetGroup(outputConfig, targetFunctionCount, funcIdBase)
            when (resolution) {
                is TargetGroupResolution.Resolved -> resolution.prefix
                is TargetGroupResolution.Ambiguous -> return MotorAssignmentPlan.NeedsGroupChoice(resolution.candidates)
                // With no groups at all, the result is reported as a capacity failure with an
                // empty group name and zero channels, so callers handle it like any other
                // NotEnoughChannels.
                TargetGroupResolution.None -> return MotorAssignmentPlan.Blocked(
                    MotorAssignmentPrecheck.NotEnoughChannels(
                        targetFunctionGroup = "",
                        foundChannels = 0,
                        targetFunctionCount = targetFunctionCount,
                    ),
                )
            }
        }
        val precheck = precheck(outputConfig, resolvedTarget, targetFunctionCount, funcIdBase)
        if (!precheck.canProceed) return MotorAssignmentPlan.Blocked(precheck)
        // Only results with canProceed get past here. Example: if the proposed map matches the
        // config exactly, preWrites is empty and the spin wait is 1000 ms instead of 3000.
        val preWrites = pendingWrites(outputConfig, precheck.targetFunctions)
        // 有待写入项时旋转前等待更久。
        return MotorAssignmentPlan.Start(
            targetGroup = resolvedTarget,
            preWrites = preWrites,
            spinDelayMs = if (preWrites.isEmpty()) 1000L else 3000L,
        )
    }

    /**
     * 对传入配置执行 motor 分配预检查。
     *
     * @param outputConfig 当前输出函数配置，value 为 functionId。
     * @param targetFunctionGroup 目标功能组号前缀，如 `1`、`a`。
     * @param targetFunctionCount 需要的 motor 数量。
     * @param funcIdBase 功能号起始值，默认 101；目标功能号为 funcIdBase 起的 targetFunctionCount 个。
     * @return [MotorAssignmentPrecheck] 子类之一；调用方按 [MotorAssignmentPrecheck.canProceed] 决定是否后续预写配置。
     */
    fun precheck(
        outputConfig: Map<String, Int>,
        targetFunctionGroup: String,
        targetFunctionCount: Int,
        funcIdBase: Int = 101,
    ): MotorAssignmentPrecheck {
        val groups = scanOutputFunctionGroups(outputConfig)
        // A prefix that is absent from the scan is treated as a group with zero channels.
        val targetGroup = groups.firstOrNull { it.prefix == targetFunctionGroup }
            ?: return MotorAssignmentPrecheck.NotEnoughChannels(
                targetFunctionGroup = targetFunctionGroup,
                foundChannels = 0,
                targetFunctionCount = targetFunctionCount,
            )
        // 标记每个目标槽位（funcIdBase 起的 N 个功能号）的占用情况：其它组是否出现过 / 目标组是否出现过。
        val outsideUsed = BooleanArray(targetFunctionCount)
        // Index k stands for function ID funcIdBase + k in both arrays.
        val targetUsed = BooleanArray(targetFunctionCount)
        val otherGroups = mutableListOf<String>()
        for (funcGroup in groups) {
            for (e in funcGroup.channels) {
                // Example with base 101 and count 4: function 103 gives idx 2 and is marked, while
                // 105 (idx 4) and 0 (negative idx) are skipped.
                val idx = e.function - funcIdBase
                if (idx !in 0 until targetFunctionCount) continue
                if (funcGroup.prefix == targetFunctionGroup) {
                    targetUsed[idx] = true
                } else {
                    outsideUsed[idx] = true
                    // Keeps groups in first-seen order without duplicates.
                    if (funcGroup.prefix !in otherGroups) otherGroups.add(funcGroup.prefix)
                }
            }
        }
        // A slot counts once even when both the target group and another group use it.
        val occupiedSlots = (0 until targetFunctionCount).count { outsideUsed[it] || targetUsed[it] }
        val targetFilled = (0 until targetFunctionCount).count { targetUsed[it] }
        val capacityOk = targetGroup.channelCount >= targetFunctionCount
        // Branch order matters. AssignAll and Reassign both require capacity, and capacity is
        // tested before Incomplete, so an undersized group never reports Incomplete. Ready is
        // reached only when every slot is used somewhere and the target group holds at least one
        // of them. Example with count 4: if the target holds only 101 and 102, Incomplete reports
        // 2 of 4.
        return when {
            // 整组空闲：目标功能号在各组均未出现，且目标组容量足够 → 直接写。
            occupiedSlots == 0 && capacityOk -> MotorAssignmentPrecheck.AssignAll(
                targetFunctionGroup = targetFunctionGroup,
                targetFunctions = buildPreAssignment(outputConfig, targetFunctionGroup, targetFunctionCount, funcIdBase),
            )
            // 目标功能号只出现在其它组、目标组完全空置，且容量足够 → 重新指派。
            occupiedSlots > 0 && targetFilled == 0 && capacityOk ->
                MotorAssignmentPrecheck.Reassign(
                    targetFunctionGroup = targetFunctionGroup,
                    fromGroups = otherGroups.toList(),
                    targetFunctions = buildPreAssignment(outputConfig, targetFunctionGroup, targetFunctionCount, funcIdBase),
                )
            !capacityOk -> MotorAssignmentPrecheck.NotEnoughChannels(
                targetFunctionGroup = targetFunctionGroup,
                foundChannels = targetGroup.channelCount,
                targetFunctionCount = targetFunctionCount,
            )
            occupiedSlots < targetFunctionCount -> MotorAssignmentPrecheck.Incomplete(
                foundFunctions = occupiedSlots,
                targetFunctionCount = targetFunctionCount,
            )
            else -> MotorAssignmentPrecheck.Ready
        }
    }

    /**
     * 需要重新指派时，列出当前占用目标功能号的其它组前缀；否则为空列表。
     */
    fun groupTransferSources(
        outputConfig: Map<String, Int>,
        targetFunctionCount: Int,
        targetFunctionGroup: String,
        funcIdBase: Int = 101,
    ): List<String> {
        // Runs the full precheck again; only a Reassign result yields source groups.
        val precheck = precheck(outputConfig, targetFunctionGroup, targetFunctionCount, funcIdBase)
        return (precheck as? MotorAssignmentPrecheck.Reassign)?.fromGroups ?: emptyList()
    }

    /**
     * 构造预写方案：
     * - 当前落在目标功能号范围内的通道（无论在哪个组）先置 0。
     * - 目标组前 N 个通道按顺序依次编号为 funcIdBase、funcIdBase + 1 …
     */
    fun buildPreAssignment(
        outputConfig: Map<String, Int>,
        targetFunctionGroup: String,
        targetFunctionCount: Int,
        funcIdBase: Int = 101,
    ): Map<String, Int> {
        val targetRange = funcIdBase until funcIdBase + targetFunctionCount
        val out = LinkedHashMap<String, Int>()
        // Zeroing happens first, so when a target channel is then numbered, the later write
        // replaces its 0 and keeps its original insertion position. Example: a target channel
        // holding 103 is first set to 0, then set to 101.
        scanOutputFunctionParams(outputConfig).forEach { e ->
            if (e.function in targetRange) out[e.name] = 0
        }
        val targetGroup = scanOutputFunctionGroups(outputConfig)
            .firstOrNull { it.prefix == targetFunctionGroup }
        // If the group has fewer channels than the count, only those channels are numbered. If the
        // group is missing, the result only zeroes channels.
        targetGroup?.channels?.take(targetFunctionCount)?.forEachIndexed { idx, e ->
            out[e.name] = idx + funcIdBase
        }
        return out
    }

    /**
     * 把候选分配映射成需要发送到设备的写入映射。
     */
    fun pendingWrites(
        outputConfig: Map<String, Int>,
        targetFunctions: Map<String, Int>,
    ): Map<String, Int> {
        val writes = LinkedHashMap<String, Int>()
        targetFunctions.forEach { (resourceId, functionId) ->
            val current = outputConfig[resourceId]
            // A channel missing from the config has a null current value, so it is always written.
            if (current != functionId) writes[resourceId] = functionId
        }
        return writes
    }

    /**
     * 按给定顺序重排目标功能号：功能号为 funcIdBase + k 的通道改写为 funcIdBase + order[k]。
     *
     * @param order 须为 0 until order.size 的一个排列；为空、越界或有重复时返回空 map。
     * @return 通道名 → 新 functionId。
     */
    fun buildRemap(
        outputConfig: Map<String, Int>,
        order: List<Int>,
        funcIdBase: Int = 101,
    ): Map<String, Int> {
        val size = order.size
        if (size == 0) return emptyMap()
        // Together with the duplicate check below, this means order must be a permutation.
        // Example: [2, 0, 1] maps 101→103, 102→101 and 103→102.
        if (!order.all { it in 0 until size }) return emptyMap()
        if (order.toSet().size != size) return emptyMap()
        val targetRange = funcIdBase until funcIdBase + size
        // Channels outside the range are left out of the result. Channels whose ID stays the same
        // (order[k] == k) are still included.
        return scanOutputFunctionParams(outputConfig)
            .filter { it.function in targetRange }
            .associate { it.name to order[it.function - funcIdBase] + funcIdBase }
    }
}
