/*
 * Captures the active vehicle and the core's session token when a transaction begins, then matches
 * incoming packets and sources against that vehicle's sysid and compid and supplies the target ids
 * for outgoing messages. isValid stays true only while that exact instance is not retired, is
 * still active, and the core's token is unchanged.
 */
package com.seldetec.drtview.mavlink.vehicle

import com.IxbeNex.MAVLinkPacket
import com.seldetec.drtview.mavlink.MavlinkManagerCore
import com.seldetec.drtview.mavlink.VehicleSessionToken

/**
 * 활성 기체에 묶인 전송 트랜잭션 — 기체가 바뀌거나 세션 토큰이 달라지면 무효가 된다.
 */
class VehicleTxn private constructor(
    val vehicle: Vehicle,
    private val core: MavlinkManagerCore,
    private val sessionToken: VehicleSessionToken,
) {
    fun matches(packet: MAVLinkPacket): Boolean =
        packet.sysid == vehicle.sysId && packet.compid == vehicle.compId

    fun matchesSource(sysId: Int, compId: Int): Boolean =
        sysId == vehicle.sysId && compId == vehicle.compId

    val sysId: Int get() = vehicle.sysId
    val compId: Int get() = vehicle.compId

    /** 대상 기체의 compid (MAVLink target_component 용) */
    val targetComponent: Short
        get() = vehicle.compId.toShort()

    val targetSystem: Short
        get() = vehicle.sysId.toShort()

    /**
     * The identity check means a replaceForUidSwap instance with the same sysid also invalidates
     * the transaction.
     */
    val isValid: Boolean
        get() = !vehicle.isRetired &&
            VehicleManager.activeVehicleState.value === vehicle &&
            core.vehicleSessionToken == sessionToken

    companion object {
        fun begin(core: MavlinkManagerCore): VehicleTxn? {
            // Returns null when no vehicle is active or the active one is already retired.
            val v = VehicleManager.activeVehicleState.value?.takeIf { !it.isRetired } ?: return null
            return VehicleTxn(v, core, core.vehicleSessionToken)
        }
    }
}
