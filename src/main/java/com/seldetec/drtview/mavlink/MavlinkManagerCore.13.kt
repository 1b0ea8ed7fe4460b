package com.seldetec.drtview.mavlink

import java.util.BitSet

abstract class MavlinkManagerCore {

    internal data class HeartbeatMode(
        val sysId: Int,
        val compId: Int,
        val customMode: Long
    )

    /**
     * Data-class equality covers all three fields, so repeats of one command to one target share a
     * key.
     */
    internal data class InFlightCommandKey(
        val targetSystem: Int,
        val targetComponent: Int,
        val command: Int
    )

    /**
     * Sealed, so a when over Ack and Mode is exhaustive without an else branch.
     */
    internal sealed interface ModeEvidence {
        val sysId: Int
        val compId: Int

        data class Ack(
            override val sysId: Int,
            override val compId: Int,
            val result: Int
        ) : ModeEvidence

        data class Mode(
            override val sysId: Int,
            override val compId: Int,
            val customMode: Long
        ) : ModeEvidence
    }

    /**
     * 参数下载进度，包含索引精确状态和重试计数。
     */
    internal class PartialParamLoad(
        val sysId: Int,
        val compId: Int,
        val epoch: Int,
        val vehicleHash: Long?,
        val totalParams: Int,
        val params: MutableMap<String, MavParameter>,
        val received: BitSet,
        val failed: BitSet,
        val resolved: BitSet,
        val retryCountByIndex: MutableMap<Int, Int>
    )
}
