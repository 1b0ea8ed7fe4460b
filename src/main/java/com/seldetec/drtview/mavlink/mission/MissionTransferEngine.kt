/*
 * Runs the MAVLink mission protocol for one vehicle transaction: clearing, uploading and
 * downloading a plan of a given mission type, and watching MISSION_CURRENT for plan changes. Each
 * transfer goes through withInbox, which subscribes to the shared packet flow, keeps only this
 * transaction's mission-protocol packets in a private channel, and hands that channel to a retry
 * loop driven by millisecond deadlines. launchTransfer wraps a transfer body: it begins a
 * VehicleTxn, reserves the shared SyncGate for one plan type at a time, runs the body on the IO
 * dispatcher and releases the gate with its token. recordSynced and onMissionCurrent share the
 * per-vehicle synced and notified ids, and change notifications are suppressed while the gate is
 * busy.
 */
package com.seldetec.drtview.mavlink.mission

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.Messages.MAVLinkMessage
import com.IxbeNex.common.msg_mission_ack
import com.IxbeNex.common.msg_mission_clear_all
import com.IxbeNex.common.msg_mission_count
import com.IxbeNex.common.msg_mission_current
import com.IxbeNex.common.msg_mission_item_int
import com.IxbeNex.common.msg_mission_request
import com.IxbeNex.common.msg_mission_request_int
import com.IxbeNex.common.msg_mission_request_list
import com.IxbeNex.enums.MAV_MISSION_RESULT
import com.seldetec.drtview.mavlink.MavlinkManagerCore
import com.seldetec.drtview.mavlink.SyncGate
import com.seldetec.drtview.mavlink.awaitWhileValid
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

class MissionTransferEngine(
    private val core: MavlinkManagerCore,
    private val packetFlow: SharedFlow<MAVLinkPacket>,
) {

    /**
     * Result of one transfer; Invalidated is returned when the transaction stops being valid
     * mid-loop, so callers can tell a dropped vehicle from a protocol failure.
     */
    sealed interface Outcome {
        data class Completed(val opaqueId: Long) : Outcome
        /**
         * items are ordered by seq because download collects them in a sorted map; opaqueId is the
         * one the vehicle sent with MISSION_COUNT.
         */
        data class Downloaded(
            val items: List<msg_mission_item_int>,
            val opaqueId: Long,
        ) : Outcome
        data class Failed(val reason: String) : Outcome
        data object Invalidated : Outcome
    }

    class Inbox internal constructor(
        private val ch: Channel<MAVLinkPacket>,
        private val txn: VehicleTxn,
    ) {
        /**
         * deadlineMs is an absolute time from now(), not a duration, so repeated calls share one
         * deadline. Once it has passed, only an already buffered packet is returned, without
         * suspending.
         */
        suspend fun receive(deadlineMs: Long): MAVLinkPacket? {
            val remaining = deadlineMs - now()
            return if (remaining <= 0L) {
                ch.tryReceive().getOrNull()
            } else {
                // The wait is bounded by the remaining time and tied to txn validity; the loops
                // treat a null result as a timeout only after checking txn.isValid.
                awaitWhileValid({ txn.isValid }, remaining) { ch.receive() }
            }
        }
    }

    /**
     * Fills target system and component from the transaction for the listed message types; mission
     * items are addressed in upload's sendItem instead.
     */
    private fun send(txn: VehicleTxn, msg: MAVLinkMessage) {
        when (msg) {
            is msg_mission_request_list -> { msg.target_system = txn.targetSystem; msg.target_component = txn.targetComponent }
            is msg_mission_request_int -> { msg.target_system = txn.targetSystem; msg.target_component = txn.targetComponent }
            is msg_mission_count -> { msg.target_system = txn.targetSystem; msg.target_component = txn.targetComponent }
            is msg_mission_clear_all -> { msg.target_system = txn.targetSystem; msg.target_component = txn.targetComponent }
            is msg_mission_ack -> { msg.target_system = txn.targetSystem; msg.target_component = txn.targetComponent }
        }
        // Fields such as mission_type and opaque_id are MAVLink 2 extensions, so frames must be
        // MAVLink 2 to carry them.
        msg.isMavlink2 = true
        core.sendPacket(txn.vehicle, msg.pack())
    }

    private fun sendAck(txn: VehicleTxn, type: Int, result: Int) {
        // In MISSION_ACK the field named type holds the result code, while mission_type holds the
        // plan type, hence the crossed assignment.
        send(txn, msg_mission_ack().apply { this.type = result.toShort(); mission_type = type.toShort() })
    }

    // Feeds this transaction's mission-protocol packets to the block, skipping packets already in the replay cache.
    private suspend fun withInbox(
        txn: VehicleTxn,
        block: suspend Inbox.() -> Outcome,
    ): Outcome = coroutineScope {
        // Unlimited capacity keeps the collector from ever suspending on send, so packets are not
        // held back while the block is busy sending.
        val inbound = Channel<MAVLinkPacket>(capacity = Channel.UNLIMITED)
        val ready = CompletableDeferred<Unit>()
        // The size is read before subscribing; drop then skips that many replayed packets so stale
        // replies from an earlier transfer are not taken as answers.
        val cacheSize = packetFlow.replayCache.size
        // UNDISPATCHED makes the pump start subscribing right away in the caller's frame instead
        // of waiting to be scheduled.
        val pump = launch(start = CoroutineStart.UNDISPATCHED) {
            packetFlow
                .onSubscription { ready.complete(Unit) }
                .drop(cacheSize)
                .filter { txn.matches(it) && it.msgid in PROTOCOL_MSG_IDS }
                .collect { inbound.send(it) }
        }
        try {
            // Blocks until the subscription is active, so the first request the block sends cannot
            // get a reply that arrives before anyone listens.
            ready.await()
            val inbox = Inbox(inbound, txn)
            // The pump is cancelled on both normal and failing exit so coroutineScope can return
            // instead of waiting on an endless collect.
            inbox.block().also { pump.cancel() }
        } catch (e: Throwable) {
            pump.cancel()
            throw e
        }
    }

    /**
     * Sends MISSION_CLEAR_ALL and waits up to ACK_TIMEOUT_MS for a matching ack, resending on each
     * timeout. With MAX_RETRY_COUNT 5 that is at most six sends, about 9 seconds, before Failed.
     * Packets other than acks do not move the deadline.
     */
    suspend fun clearAll(txn: VehicleTxn, type: Int): Outcome = withInbox(txn) {
        var deadline = 0L
        var retries = 0
        fun sendClear() {
            send(txn, msg_mission_clear_all().apply { mission_type = type.toShort() })
            deadline = now() + ACK_TIMEOUT_MS
        }
        sendClear()
        while (true) {
            val msg = receive(deadline)
            if (!txn.isValid) break
            if (msg == null) {
                if (retries >= MAX_RETRY_COUNT) return@withInbox Outcome.Failed("MISSION_CLEAR_ALL 무응답")
                retries++
                sendClear()
            } else if (msg.msgid == msg_mission_ack.MAVLINK_MSG_ID_MISSION_ACK) {
                val ack = msg_mission_ack(msg)
                // Acks for another plan type belong to some other exchange and are ignored.
                if (ack.mission_type.toInt() != type) continue
                return@withInbox if (ack.type.toInt() == MAV_MISSION_RESULT.MAV_MISSION_ACCEPTED) Outcome.Completed(ack.opaque_id)
                else Outcome.Failed("기체 거부 result=${ack.type}")
            }
        }
        Outcome.Invalidated
    }

    /**
     * Answers the vehicle's item requests after MISSION_COUNT. sendItem modifies the caller's item
     * objects in place (target, seq, current, mission_type). onProgress counts items requested and
     * sent, not confirmed. retries is reset after each handled request, so the retry limit applies
     * per stall, not per transfer.
     */
    suspend fun upload(
        txn: VehicleTxn,
        type: Int,
        items: List<msg_mission_item_int>,
        onProgress: (sent: Int, total: Int) -> Unit = { _, _ -> },
    ): Outcome = withInbox(txn) {
        val totalItems = items.size
        // Holds the seqs the vehicle has not yet requested, in ascending order; a request removes
        // its seq, so a repeated request only resends the item.
        val remainingSeqs = ArrayList<Int>((0 until totalItems).toList())
        var expect = Expect.NONE
        var deadline = 0L
        var retries = 0

        fun sendItem(seq: Int) {
            send(txn, items[seq].apply {
                target_system = txn.targetSystem; target_component = txn.targetComponent
                // Only seq 0 is flagged current; the plan type is stamped on every item.
                this.seq = seq; current = if (seq == 0) 1 else 0; mission_type = type.toShort()
            })
            expect = Expect.REQUEST
            deadline = now() + ACK_TIMEOUT_MS
        }
        fun writeCount() {
            send(txn, msg_mission_count().apply { count = totalItems; mission_type = type.toShort() })
            expect = Expect.REQUEST
            deadline = now() + ACK_TIMEOUT_MS
        }

        onProgress(0, totalItems)
        writeCount()

        while (true) {
            val msg = receive(deadline)
            if (!txn.isValid) break
            when {
                // Every item has been sent and the final ack did not come. Only a non-empty
                // mission (type 0) retries by resending the last item, up to MAX_RETRY_COUNT
                // times; fence, rally and empty plans fail at once.
                msg == null && remainingSeqs.isEmpty() -> {
                    if (totalItems == 0 || type != 0) return@withInbox Outcome.Failed("마지막 ACK 무응답")
                    if (retries >= MAX_RETRY_COUNT) return@withInbox Outcome.Failed("마지막 ACK 무응답(재시도 초과)")
                    retries++
                    core.emitLog("WARN", "[MissionTransfer] 마지막 ACK 대기 시간 초과 — 마지막 항목 재전송 $retries")
                    sendItem(totalItems - 1)
                }

                // first() is the lowest seq not yet requested. If it is still 0 no request has
                // arrived, so MISSION_COUNT is resent; otherwise the vehicle stalled mid-list.
                // Example: 3 items, requests for 0 and 1, then silence leaves [2], so the result
                // is Failed naming item 2.
                msg == null -> {
                    if (remainingSeqs.first() != 0) return@withInbox Outcome.Failed("기체가 항목 ${remainingSeqs.first()} 를 요청하지 않음")
                    if (retries >= MAX_RETRY_COUNT) return@withInbox Outcome.Failed("MISSION_COUNT 무응답")
                    retries++
                    core.emitLog("WARN", "[MissionTransfer] ${typeName(type)} MISSION_COUNT 재전송 $retries")
                    writeCount()
                }

                msg.msgid == msg_mission_ack.MAVLINK_MSG_ID_MISSION_ACK -> {
                    val ack = msg_mission_ack(msg)
                    if (ack.mission_type.toInt() != type || expect == Expect.NONE) continue
                    // ACCEPTED counts as success only once every seq has been requested and sent;
                    // earlier it is treated as a failure.
                    if (ack.type.toInt() == MAV_MISSION_RESULT.MAV_MISSION_ACCEPTED && remainingSeqs.isEmpty()) {
                        return@withInbox Outcome.Completed(ack.opaque_id)
                    }
                    if (ack.type.toInt() == MAV_MISSION_RESULT.MAV_MISSION_ACCEPTED) {
                        return@withInbox Outcome.Failed("모든 항목을 보내기 전에 ACCEPTED")
                    }
                    // An ERROR ack after resending the last item leaves it unknown whether the
                    // vehicle stored the plan, so a distinct reason is returned.
                    if (remainingSeqs.isEmpty() && retries > 0 && ack.type.toInt() == MAV_MISSION_RESULT.MAV_MISSION_ERROR) {
                        return@withInbox Outcome.Failed("마지막 항목 확인 불가 — 기체에 올라갔을 수 있다")
                    }
                    return@withInbox Outcome.Failed("기체 거부 result=${ack.type}")
                }

                // Both the float and int request forms are served; the reply is always
                // MISSION_ITEM_INT.
                msg.msgid == msg_mission_request.MAVLINK_MSG_ID_MISSION_REQUEST ||
                    msg.msgid == msg_mission_request_int.MAVLINK_MSG_ID_MISSION_REQUEST_INT -> {
                    val seq: Int
                    val reqType: Int
                    if (msg.msgid == msg_mission_request_int.MAVLINK_MSG_ID_MISSION_REQUEST_INT) {
                        val req = msg_mission_request_int(msg)
                        seq = req.seq; reqType = req.mission_type.toInt()
                    } else {
                        val req = msg_mission_request(msg)
                        seq = req.seq; reqType = req.mission_type.toInt()
                    }
                    if (reqType != type || expect != Expect.REQUEST) continue
                    // Example: with 3 items, valid seqs are 0 to 2, so a request for 3 fails.
                    if (seq > totalItems - 1) return@withInbox Outcome.Failed("범위 밖 항목 요청 $seq/$totalItems")
                    remainingSeqs.remove(seq)
                    onProgress(totalItems - remainingSeqs.size, totalItems)
                    sendItem(seq)
                    retries = 0
                }
            }
        }
        Outcome.Invalidated
    }

    /**
     * Requests the list, then asks for items one at a time, always the lowest pending seq, waiting
     * RETRY_TIMEOUT_MS for each. Timeouts resend the same request up to MAX_RETRY_COUNT times, and
     * retries resets after each accepted count or item. When all items arrive it acks ACCEPTED and
     * returns them in seq order.
     */
    suspend fun download(
        txn: VehicleTxn,
        type: Int,
        onProgress: (received: Int, total: Int) -> Unit = { _, _ -> },
    ): Outcome = withInbox(txn) {
        var deadline = 0L
        var expect = Expect.NONE
        var pendingSeqs = ArrayList<Int>()
        val received = sortedMapOf<Int, msg_mission_item_int>()
        var opaqueId = 0L
        var totalItems = 0
        var retries = 0

        fun expectWithin(e: Expect, timeoutMs: Long) { expect = e; deadline = now() + timeoutMs }
        fun requestList() {
            // Each list request starts over, dropping any items already received.
            pendingSeqs = ArrayList()
            received.clear()
            send(txn, msg_mission_request_list().apply { mission_type = type.toShort() })
            expectWithin(Expect.COUNT, ACK_TIMEOUT_MS)
        }
        fun requestNextItem() {
            send(txn, msg_mission_request_int().apply { seq = pendingSeqs.first(); mission_type = type.toShort() })
            expectWithin(Expect.ITEM, RETRY_TIMEOUT_MS)
        }
        // Acks ACCEPTED to the vehicle before returning the collected items in seq order.
        fun complete(): Outcome {
            sendAck(txn, type, MAV_MISSION_RESULT.MAV_MISSION_ACCEPTED)
            return Outcome.Downloaded(received.values.toList(), opaqueId)
        }

        requestList()
        while (true) {
            val msg = receive(deadline)
            if (!txn.isValid) break
            if (msg == null) {
                if (retries >= MAX_RETRY_COUNT) return@withInbox Outcome.Failed(
                    if (expect == Expect.COUNT) "MISSION_COUNT 무응답" else "항목 ${pendingSeqs.first()} 무응답",
                )
                retries++
                core.emitLog("WARN", "[MissionTransfer] ${typeName(type)} 다운로드 재시도 $retries ($expect)")
                // In the COUNT phase the whole list is requested again; otherwise only the lowest
                // pending seq is asked for again.
                if (expect == Expect.COUNT) requestList() else requestNextItem()
            } else when (msg.msgid) {
                msg_mission_ack.MAVLINK_MSG_ID_MISSION_ACK -> {
                    val ack = msg_mission_ack(msg)
                    // Any matching ack during the exchange ends the download as rejected, since
                    // the vehicle acks only to abort here.
                    if (ack.mission_type.toInt() != type || expect == Expect.NONE) continue
                    return@withInbox Outcome.Failed("기체 거부 result=${ack.type}")
                }

                msg_mission_count.MAVLINK_MSG_ID_MISSION_COUNT -> {
                    val mc = msg_mission_count(msg)
                    // Checking expect drops a late or repeated count once item requests have
                    // started.
                    if (mc.mission_type.toInt() != type || expect != Expect.COUNT) continue
                    opaqueId = mc.opaque_id
                    totalItems = mc.count
                    // An empty plan is acked and completed at once, with no item requests.
                    if (totalItems == 0) return@withInbox complete()
                    for (i in 0 until totalItems) pendingSeqs.add(i)
                    onProgress(0, totalItems)
                    requestNextItem()
                    retries = 0
                }

                msg_mission_item_int.MAVLINK_MSG_ID_MISSION_ITEM_INT -> {
                    val item = msg_mission_item_int(msg)
                    if (item.mission_type.toInt() != type || expect != Expect.ITEM) continue
                    // A duplicate or unrequested item is dropped but restarts the item deadline,
                    // so it does not count as a timeout.
                    if (!pendingSeqs.remove(item.seq)) {
                        expectWithin(Expect.ITEM, RETRY_TIMEOUT_MS)
                        continue
                    }
                    received[item.seq] = item
                    onProgress(received.size, totalItems)
                    if (pendingSeqs.isEmpty()) return@withInbox complete()
                    requestNextItem()
                    retries = 0
                }
            }
        }
        Outcome.Invalidated
    }

    /**
     * The plan type that last reserved the gate; written inside reserve's callback and read from
     * other threads by reset and isBusyWith.
     */
    @Volatile
    private var activeType = -1

    internal val gate: SyncGate = SyncGate()

    internal fun reserve(type: Int, onReserved: () -> Unit): Long? = gate.reserve { activeType = type; onReserved() }

    internal fun reset(type: Int, onReset: () -> Unit) {
        // The gate is reset only when this type holds it, so resetting one plan type cannot cancel
        // another type's transfer; onReset runs in either case.
        if (activeType == type) gate.reset(onReset) else onReset()
    }

    internal fun isBusyWith(type: Int): Boolean = gate.isBusy() && activeType == type

    enum class Expect { NONE, COUNT, ITEM, REQUEST, CLEAR_ACK }

    companion object {
        /**
         * Wait for MISSION_COUNT and for acks, and the deadline after each item in upload.
         */
        const val ACK_TIMEOUT_MS = 1500L
        /**
         * Per-item wait in download, where each item is requested separately.
         */
        const val RETRY_TIMEOUT_MS = 250L

        /**
         * Retries after the first send, so up to six attempts in all.
         */
        const val MAX_RETRY_COUNT = 5

        private const val TAG = "MissionTransfer"

        /**
         * Milliseconds from the monotonic nanosecond clock, so deadlines are unaffected by
         * wall-clock changes.
         */
        private fun now() = System.nanoTime() / 1_000_000

        /**
         * Log label per plan type: 1 fence, 2 rally, any other value mission.
         */
        private fun typeName(type: Int): String = when (type) {
            1 -> "펜스"
            2 -> "랠리"
            else -> "미션"
        }

        private val PROTOCOL_MSG_IDS = setOf(
            msg_mission_count.MAVLINK_MSG_ID_MISSION_COUNT,
            msg_mission_item_int.MAVLINK_MSG_ID_MISSION_ITEM_INT,
            msg_mission_request.MAVLINK_MSG_ID_MISSION_REQUEST,
            msg_mission_request_int.MAVLINK_MSG_ID_MISSION_REQUEST_INT,
            msg_mission_ack.MAVLINK_MSG_ID_MISSION_ACK,
        )

        private const val UINT16_MAX = 65535
    }

    // Notifies the handler of a plan type when the vehicle reports an id that differs from the last synced one.
    internal fun onMissionCurrent(vehicle: Vehicle, msg: msg_mission_current) {
        // The plan id fields are MAVLink 2 extensions, so MAVLink 1 messages are skipped; reports
        // during an active transfer are also ignored because the ids change while it runs.
        if (!msg.isMavlink2 || msg.total == 0 || gate.isBusy()) return
        val ids = longArrayOf(msg.mission_id, msg.fence_id, msg.rally_points_id)
        // A total of 65535 is treated as 0 items.
        val total = if (msg.total.toInt() == UINT16_MAX) 0 else msg.total.toInt()
        // Index 0, 1 and 2 match the order of ids above: mission, fence, rally. Types without a
        // synced id are skipped.
        for (type in 0..2) {
            val synced = vehicle.syncedPlanIds[type] ?: continue
            val id = ids[type]
            // A match clears the notified id so a later change is reported again; the mission type
            // must also match its synced item count.
            if (id == synced && (type != 0 || total == vehicle.syncedPlanCounts[type])) { vehicle.notifiedPlanIds[type] = null; continue }
            val notified = vehicle.notifiedPlanIds[type]
            // Each differing id is reported once. Example: synced 7, vehicle reports 9 twice,
            // handler runs once; a later report of 7 clears it.
            if (notified == null || id != notified) {
                vehicle.notifiedPlanIds[type] = id
                planChangedHandlers[type]?.invoke(vehicle)
            }
        }
    }

    private val planChangedHandlers = ConcurrentHashMap<Int, (Vehicle) -> Unit>()

    fun setPlanChangedHandler(type: Int, handler: (Vehicle) -> Unit) {
        planChangedHandlers[type] = handler
    }

    internal fun recordSynced(vehicle: Vehicle, type: Int, id: Long, total: Int) {
        // Plan types outside the vehicle's arrays are ignored.
        if (type !in vehicle.syncedPlanIds.indices) return
        // An id of 0 with items present is stored as null, which makes onMissionCurrent skip this
        // type.
        vehicle.syncedPlanIds[type] = if (id == 0L && total > 0) null else id
        vehicle.syncedPlanCounts[type] = total
    }

    /**
     * Logs Failed as ERROR and Invalidated as WARN, other outcomes silently; it always returns
     * false so a transfer body can return it directly as its result.
     */
    internal fun logFailure(tag: String, label: String, outcome: MissionTransferEngine.Outcome): Boolean {
        when (outcome) {
            is MissionTransferEngine.Outcome.Failed -> core.emitLog("ERROR", "[$tag] $label 실패: ${outcome.reason}")
            MissionTransferEngine.Outcome.Invalidated -> core.emitLog("WARN", "[$tag] $label 폐기 — 기체 전환/교체")
            else -> {}
        }
        return false
    }

    internal fun launchTransfer(
        scope: CoroutineScope,
        type: Int,
        tag: String,
        label: String,
        setSyncing: (Boolean) -> Unit,
        onResult: ((Boolean) -> Unit)?,
        body: suspend VehicleTxn.() -> Boolean,
    ) {
        // With no active vehicle the transfer is refused and onResult gets false.
        val txn = VehicleTxn.begin(core)
        if (txn == null) {
            core.emitLog("WARN", "[$tag] $label 불가 — 활성 기체 없음")
            onResult?.invoke(false)
            return
        }
        val token = reserve(type) { setSyncing.invoke(true) }
        if (token == null) {
            // If the same plan type is already transferring, the call returns quietly without
            // calling onResult; only a clash with another type is logged and reported as false.
            if (!isBusyWith(type)) {
                core.emitLog("WARN", "[$tag] $label 불가 — 다른 계획 전송 중")
                onResult?.invoke(false)
            }
            return
        }
        scope.launch(Dispatchers.IO) {
            val ok = try {
                txn.body()
            } catch (e: CancellationException) {
                finalizeTransfer(token, tag, setSyncing, success = false)
                throw e
            } catch (e: Exception) {
                core.emitLog("ERROR", "[$tag] $label 에러: ${e.message}")
                false
            }
            finalizeTransfer(token, tag, setSyncing, ok)
            onResult?.invoke(ok)
        }.invokeOnCompletion { finalizeTransfer(token, tag, setSyncing, success = false) }
    }

    private fun finalizeTransfer(token: Long, tag: String, setSyncing: (Boolean) -> Unit, success: Boolean) {
        // The completion line is logged only when gate.release returns true, and setSyncing(false)
        // is passed to the gate as its release callback.
        if (gate.release(token) { setSyncing.invoke(false) }) {
            core.emitLog("DEBUG", "[$tag] 동기화 완료. 성공: $success")
        }
    }
}
