package com.seldetec.drtview.mavlink.mission

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_mission_current
import com.IxbeNex.common.msg_mission_set_current
import com.seldetec.drtview.mavlink.MavlinkManagerCore
import com.seldetec.drtview.mavlink.RoutedPacket
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter

/**
 * MAVLink 미션 관리자 (Facade).
 *
 * 실제 프로토콜 동작은 [MissionTransferEngine]에 위임한다. 이 클래스는 동기 작업을
 * `launchTransfer` 를 통해 기동하고, 스냅샷 기록/publish 와 실시간
 * 텔레메트리(`MISSION_CURRENT`) 수신을 담당한다.
 *
 * 책임 범위:
 * - 다운로드/업로드/클리어 진입(launchTransfer 경유)
 * - 기체 스냅샷(Vehicle.missionSnapshot / missionSeqMap) 기록 + MissionStore publish
 * - 실시간 텔레메트리 `MISSION_CURRENT` 수신(프로토콜 전송이 아닌 읽기 전용)
 *
 * 코루틴 스코프:
 * 새 `Job()` 을 생성하지 않고 부모 스코프에서 `SupervisorJob` 으로 자식 Job 만
 * 파생시킨다. `stop()` 은 그 자식 Job 만 취소할 뿐, 부모 스코프/부모 Job 을
 * 취소하지 않는다.
 */
class MavlinkMissionManager(
    private val mavlinkManager: MavlinkManagerCore,
    packetFlow: SharedFlow<MAVLinkPacket>,
    private val scope: CoroutineScope,
    private val routedPacketFlow: SharedFlow<RoutedPacket>,
    private val speedAsItemProperty: Boolean = true,
    val transfer: MissionTransferEngine = MissionTransferEngine(mavlinkManager, packetFlow)
) {
    private val TAG = "MissionManager"
    // 전송 엔진·transact 에 명시적으로 넘기는 데이터 종류 좌표.
    private val missionType = com.IxbeNex.enums.MAV_MISSION_TYPE.MAV_MISSION_TYPE_MISSION

    // 부모 scope 에서 SupervisorJob 자식을 파생하고 stop() 은 이 자식 Job 만 취소한다.
    private val job = SupervisorJob(scope.coroutineContext[Job])
    /**
     * Transfers and the MISSION_CURRENT collector run under this SupervisorJob child, so one
     * failing child does not cancel its siblings or the parent scope, and stop() ends all of them
     * together.
     */
    private val parentJob = CoroutineScope(scope.coroutineContext + job)

    // 활성 기체의 미션이 바뀌었을 때: 로컬 미션이 dirty 면 변경만 알리고,
    // 아니면 기체 미션을 다시 받아온 뒤 그 결과를 알린다.
    private fun handleVehicleMissionChanged(vehicle: Vehicle) {
        // Identity check: a plan change on any vehicle other than the active one is ignored.
        if (VehicleManager.activeVehicleState.value !== vehicle) return
        mavlinkManager.emitLog(
            "INFO",
            "[$TAG] 기체 미션이 바뀜(mission_id) — dirty=${MissionStore.isDirty.value}"
        )
        // Unsaved local edits are not overwritten by a download; the change is only reported, with
        // both flags false.
        if (MissionStore.isDirty.value) {
            MissionStore.notifyVehiclePlanChanged(
                MissionStore.VehiclePlanChange(missionType, false, false)
            )
            return
        }
        downloadMission { success ->
            MissionStore.notifyVehiclePlanChanged(
                MissionStore.VehiclePlanChange(missionType, true, success)
            )
        }
    }

    // 매니저 Job 이 취소된 뒤에는 전송을 시작하지 않는다.
    private fun transact(
        onComplete: ((Boolean) -> Unit)?,
        action: String,
        block: suspend (VehicleTxn) -> Boolean
    ) {
        // After stop() this returns without launching, so onComplete is never invoked.
        if (!job.isActive) return
        transfer.launchTransfer(parentJob, missionType, TAG, action, MissionStore::updateSyncing, onComplete, block)
    }

    fun downloadMission(onComplete: ((Boolean) -> Unit)? = null) = transact(onComplete, "다운로드") { txn ->
        mavlinkManager.emitLog("DEBUG", "[$TAG] 미션 다운로드 시작...")

        // 수신·재조립은 엔진이 수행하고, 여기서는 파싱/폴딩과 공개 저장소(MissionStore)로의
        // 스냅샷 publish 만 담당한다.
        when (val outcome = transfer.download(txn, missionType, MissionStore::updateSyncProgress)) {
            is MissionTransferEngine.Outcome.Downloaded -> {
                // 다운로드 도중 트랜잭션이 무효화되면 결과를 발행하지 않고 실패로 처리한다.
                if (!txn.isValid) {
                    // If the transaction went invalid during the download, nothing is written to
                    // the vehicle or MissionStore, and the result comes from logFailure.
                    return@transact transfer.logFailure(
                        TAG, "다운로드", MissionTransferEngine.Outcome.Invalidated
                    )
                }

                val downloadedItems = outcome.items.map { MissionItem.fromMavlink(it) }

                // With speedAsItemProperty, collapsing also yields the local-to-vehicle seq map;
                // otherwise items are folded and missionSeqMap is set to null.
                val expansion = if (speedAsItemProperty) {
                    MissionItem.collapseSpeedCommands(downloadedItems)
                } else {
                    null
                }

                val displayItems = expansion?.items ?: MissionItem.foldSpeedCommands(downloadedItems)

                // 스냅샷과 시퀀스 맵을 요청 기체(Vehicle)에 기록한다.
                txn.vehicle.missionSnapshot.value = displayItems
                txn.vehicle.missionSeqMap.value = expansion?.vehicleSeqOfLocal
                // An empty download clears the store instead of publishing an empty list.
                if (displayItems.isEmpty()) MissionStore.clearMission() else MissionStore.updateMissionItems(displayItems, true)
                // 동기화된 미션 식별(opaque id)과 아이템 수를 기록한다.
                transfer.recordSynced(txn.vehicle, missionType, outcome.opaqueId, outcome.items.size)

                // The synced count recorded above is the raw vehicle item count, not
                // displayItems.size.
                mavlinkManager.emitLog("INFO", "[$TAG] 미션 다운로드 성공: ${displayItems.size}개 아이템")
            }
            else -> {
                return@transact transfer.logFailure(TAG, "다운로드", outcome)
            }
        }
        true
    }

    fun uploadMission(items: List<MissionItem>, onComplete: ((Boolean) -> Unit)? = null) {
        // An empty list starts no upload and never calls onComplete; use clearVehicleMission to
        // erase the vehicle plan.
        if (items.isEmpty()) return
        transact(onComplete, "업로드") { txn ->
            // 속도 명령을 아이템으로 펼쳐 보내거나, 아니면 seq 만 순서대로 다시 매긴다.
            val expansion = if (speedAsItemProperty) {
                MissionItem.expandSpeedCommandsWithMapping(items)
            } else {
                null
            }
            // Without expansion, seq is renumbered 0..n-1 in list order, so gaps or duplicates in
            // local seq values never reach the vehicle.
            val itemsToSend = expansion?.items ?: items.mapIndexed { index, item ->
                item.copy(seq = index)
            }

            mavlinkManager.emitLog("DEBUG", "[$TAG] 미션 업로드 시작 (원본 ${items.size}개 → 전송 ${itemsToSend.size}개 아이템)...")

            // 업로드 프로토콜 전체는 엔진이 수행한다.
            val uploadedItems = itemsToSend.map { it.toMavlink(txn.sysId, txn.compId) }
            when (
                val outcome = transfer.upload(
                    txn, missionType, uploadedItems, MissionStore::updateSyncProgress
                )
            ) {
                is MissionTransferEngine.Outcome.Completed -> {
                    if (!txn.isValid) {
                        return@transact transfer.logFailure(
                            TAG, "업로드", MissionTransferEngine.Outcome.Invalidated
                        )
                    }

                    mavlinkManager.emitLog("INFO", "[$TAG] 미션 업로드 승인됨")

                    // 업로드한 원본 아이템과 시퀀스 맵을 기체 스냅샷으로 기록한다.
                    txn.vehicle.missionSnapshot.value = items
                    txn.vehicle.missionSeqMap.value = expansion?.vehicleSeqOfLocal
                    // Dirty is cleared only if the store still equals the uploaded list; edits
                    // made during the upload keep it dirty.
                    if (MissionStore.missionItems.value == items) {
                        MissionStore.setDirty(false)
                    }
                    MissionStore.markUploaded()
                    // Records the transmitted count, e.g. 3 local items expanded to 5 records 5,
                    // matching what a download of the same plan records.
                    transfer.recordSynced(txn.vehicle, missionType, outcome.opaqueId, itemsToSend.size)
                }
                else -> {
                    return@transact transfer.logFailure(TAG, "업로드", outcome)
                }
            }

            true
        }
    }

    fun setCurrentItem(seq: Int) {
        if (!job.isActive) return
        // With no active vehicle transaction the call does nothing.
        val txn = VehicleTxn.begin(mavlinkManager) ?: return
        // MISSION_SET_CURRENT 의 seq 는 전송된 아이템 시퀀스 — 표시(폴딩) 좌표를 환산.
        val vehicleSeq = MissionStore.toVehicleSeq(seq)
        parentJob.launch(Dispatchers.IO) {
            // MAV_CMD_DO_SET_MISSION_CURRENT(224) 를 보내고, 폴백으로 MISSION_SET_CURRENT 메시지를 보낸다.
            mavlinkManager.sendCommandLongWithFallback(224, vehicleSeq.toFloat()) {
                val setCurrent = msg_mission_set_current()
                setCurrent.target_system = txn.targetSystem
                setCurrent.target_component = txn.targetComponent
                setCurrent.seq = vehicleSeq
                mavlinkManager.sendPacket(txn.vehicle, setCurrent.pack())
            }
            mavlinkManager.emitLog("INFO", "[$TAG] SET_CURRENT_ITEM: seq=$vehicleSeq")
        }
    }

    fun clearVehicleMission(onComplete: ((Boolean) -> Unit)? = null) {
        transact(onComplete, "미션 삭제") { txn ->
            mavlinkManager.emitLog("INFO", "[$TAG] 기체 미션 삭제 시작...")

            when (val outcome = transfer.clearAll(txn, missionType)) {
                is MissionTransferEngine.Outcome.Completed -> {
                    // 삭제 성공 시 기체 스냅샷과 동기화 기록을 비운다.
                    txn.vehicle.missionSnapshot.value = emptyList()
                    txn.vehicle.missionSeqMap.value = null
                    // Zero id and zero count mark the vehicle as synced with an empty plan.
                    transfer.recordSynced(txn.vehicle, missionType, 0L, 0)
                    mavlinkManager.emitLog("INFO", "[$TAG] 기체 미션 삭제 성공")
                }
                else -> {
                    return@transact transfer.logFailure(TAG, "미션 삭제", outcome)
                }
            }
            true
        }
    }

    // MISSION_CURRENT(42) 수신: 현재 seq 를 갱신하고 전송 엔진에 전달한다.
    init {
        parentJob.launch {
            routedPacketFlow
                .filter { it.packet.msgid.toInt() == 42 }
                .collect { routed ->
                    val vehicle = routed.vehicle ?: return@collect
                    if (vehicle.isRetired) return@collect
                    // 기체 자신의 compid 에서 온 패킷만 소비한다.
                    if (routed.packet.compid.toInt() != vehicle.compId) return@collect
                    val current = msg_mission_current(routed.packet)
                    // MissionStore is updated before the engine sees the message.
                    MissionStore.updateCurrentSeq(vehicle, current.seq)
                    transfer.onMissionCurrent(vehicle, current)
                }
        }
        transfer.setPlanChangedHandler(missionType) { vehicle -> handleVehicleMissionChanged(vehicle) }
    }

    fun stop() {
        // The job is cancelled first, so no new transfer can start while the engine state is
        // reset.
        job.cancel()
        // 엔진 전송 상태를 리셋하고 동기화 표시를 해제한다.
        transfer.reset(missionType) { MissionStore.updateSyncing(false) }
    }
}
