package com.seldetec.drtview.mavlink

import clock.MonotonicClock
import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_command_long
import com.IxbeNex.common.msg_file_transfer_protocol
import com.IxbeNex.common.msg_param_value
import com.IxbeNex.common.msg_serial_control
import com.seldetec.drtview.mavlink.ftp.FtpManager
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

abstract class MavlinkManagerCore {

    @Volatile
    private var onCommandFailed: ((command: Int, reason: CommandFailReason) -> Unit)? = null

    protected lateinit var scope: CoroutineScope

    @Volatile
    private var vehicleSessionEpoch: Int = 0

    /**
     * Unbounded, so queuing an incoming FTP packet never suspends the sender.
     */
    private val _ftpPacketChannel = Channel<msg_file_transfer_protocol>(Channel.UNLIMITED)

    /** In-flight commands; cleared together with the rest of the command session state. */
    private val inFlightCommands = ConcurrentHashMap<InFlightCommandKey, Long>()

    private val unsupportedMessageIntervals: ConcurrentHashMap.KeySetView<Pair<Int, Int>, Boolean> =
        ConcurrentHashMap.newKeySet()

    /**
     * Built on first use. The id lambdas read their values at each call, so later changes are
     * seen.
     */
    private val ftpManager: FtpManager by lazy {
        FtpManager(
            { msg: msg_file_transfer_protocol ->
                val packet = msg.pack()
                sendPacket(packet)
            },
            _ftpPacketChannel,
            { gcsSysId },
            { MavlinkStore.droneSysId.value },
            { MavlinkStore.droneCompId.value },
            { vehicle: Vehicle, msg: msg_file_transfer_protocol ->
                val packet = msg.pack()
                sendPacket(vehicle, packet)
            },
            { tag: String, message: String ->
                log(tag, message)
            }
        )
    }

    /**
     * Sends a parameter write and waits for its acknowledgement while [isValid] holds.
     */
    private suspend fun awaitParamWriteOutcome(
        paramId: String,
        componentId: Int,
        isValid: () -> Boolean,
        acceptAck: (msg_param_value) -> Boolean,
        send: () -> Unit,
    ): msg_param_value =
        awaitWhileValid(isValid, 1000L) {
            coroutineScope {
                val outcome = CompletableDeferred<msg_param_value>()
                // Number of times the write is sent while no acknowledgement has arrived.
                val sendsLeft = AtomicInteger(2)
                // Launched before the sender so it is already collecting when the first write goes
                // out.
                val collector = launch {
                    paramValueFlow.collect { msg ->
                        if (msg.compid == componentId && msg.getParam_Id() == paramId && acceptAck(msg)) {
                            outcome.complete(msg)
                        }
                    }
                }
                val sender = launch {
                    // At most two sends, one second apart: the counter starts at 2 and the loop
                    // stops once it reaches 0, once the write is acknowledged, or once isValid
                    // fails.
                    while (isValid() && !outcome.isCompleted && sendsLeft.getAndDecrement() > 0) {
                        send()
                        delay(1000L)
                    }
                }
                val result = outcome.await()
                // coroutineScope waits for its children, so both jobs are cancelled here; without
                // this the collector would keep the call from returning.
                sender.cancel()
                collector.cancel()
                result
            }
        }

    private fun buildCommandLong(
        targetSystem: Int,
        targetComponent: Int,
        command: Int,
        param1: Float,
        param2: Float,
        param3: Float,
        param4: Float,
        param5: Float,
        param6: Float,
        param7: Float,
        confirmation: Int = 0,
    ): msg_command_long {
        val msg = msg_command_long()
        msg.target_system = targetSystem.toShort()
        msg.target_component = targetComponent.toShort()
        msg.command = command
        msg.confirmation = confirmation.toShort()
        msg.param1 = param1
        msg.param2 = param2
        msg.param3 = param3
        msg.param4 = param4
        msg.param5 = param5
        msg.param6 = param6
        msg.param7 = param7
        return msg
    }

    private fun clearCommandSessionState() {
        // Both sets belong to one vehicle session and are cleared together.
        inFlightCommands.clear()
        unsupportedMessageIntervals.clear()
    }

    /**
     * Collects the values of [pending] parameters for one refresh round, bounded by
     * [paramBulkRoundTimeoutMs]. Returns whatever arrived within the round.
     */
    private suspend fun collectRefreshRound(
        pending: Set<String>,
        epoch: Int,
        sysId: Int,
        compId: Int,
    ): Map<String, MavParameter> {
        val received = LinkedHashMap<String, MavParameter>()
        coroutineScope {
            val roundDone = CompletableDeferred<Unit>()
            val collector = launch {
                paramValueFlow.collect { msg ->
                    if (epoch != vehicleSessionEpoch || msg.sysid != sysId || msg.compid != compId) return@collect
                    val name = msg.getParam_Id()
                    if (name in pending) {
                        received[name] = MavParameter(msg)
                        // Repeated values overwrite earlier ones, so the round ends once every
                        // pending name has arrived at least once. An empty pending set never gets
                        // here and waits out the full timeout.
                        if (received.keys.containsAll(pending)) {
                            roundDone.complete(Unit)
                        }
                    }
                }
            }
            // A timeout yields null and is not an error; the partial map is still returned.
            withTimeoutOrNull(paramBulkRoundTimeoutMs) {
                roundDone.await()
            }
            // Ends the otherwise endless collection so coroutineScope can return.
            collector.cancel()
        }
        return received
    }

    private fun consolePacket(vehicle: Vehicle?, flags: Int, data: List<Byte> = emptyList()): MAVLinkPacket {
        // SERIAL_CONTROL carries a fixed 70-byte payload; unused bytes are zero.
        val payload = ShortArray(70)
        for (i in 0 until 70) {
            // Masks to the unsigned value, so byte -1 becomes 255.
            payload[i] = if (i < data.size) (data[i].toInt() and 0xff).toShort() else 0
        }
        val msg = msg_serial_control()
        msg.sysid = gcsSysId
        // MAV_COMP_ID_MISSIONPLANNER
        msg.compid = 190
        msg.isMavlink2 = true
        // SERIAL_CONTROL_DEV_SHELL
        msg.device = 10
        msg.flags = flags.toShort()
        msg.baudrate = 0L
        msg.timeout = 0
        // Without a vehicle, the ids currently held in MavlinkStore are used.
        msg.target_system = (vehicle?.sysId ?: MavlinkStore.droneSysId.value).toShort()
        msg.target_component = (vehicle?.compId ?: MavlinkStore.droneCompId.value).toShort()
        msg.count = data.size.toShort()
        msg.data = payload
        val packet = msg.pack()
        return packet
    }

    private fun failCommand(command: Int, reason: CommandFailReason, notify: Boolean): CommandCompletion {
        if (notify) {
            try {
                onCommandFailed?.invoke(command, reason)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                log(
                    "WARN",
                    "\uba85\ub839 \uc2e4\ud328 \ud1b5\uc9c0 \ucf5c\ubc31\uc774 \uc608\uc678\ub97c \ub358\uc84c\ub2e4 \u2014 \uba85\ub839 \uc885\uacb0\uc740 \uacc4\uc18d\ud55c\ub2e4: $e"
                )
            }
        }
        return CommandCompletion.Failed(reason)
    }

    /**
     * Waits until parameter traffic has been silent for 3 s (returns true), or stops early
     * (returns false) when the session changed, collection failed, nothing is expected,
     * everything arrived or the hard limit was reached.
     */
    private suspend fun awaitParamSilence(
        lastReceivedAt: Ref.LongRef,
        epoch: Int,
        failure: Ref.ObjectRef<*>,
        expectedCount: Ref.IntRef,
        startedAtMs: Long,
        remainingCount: () -> Int,
    ): Boolean {
        // Silence is measured from entry, not from a packet received before this call.
        lastReceivedAt.element = MonotonicClock.nowMs()
        while (true) {
            delay(100L)
            if (epoch != vehicleSessionEpoch) {
                return false
            }
            if (failure.element != null) {
                return false
            }
            val expected = expectedCount.element
            // Zero means nothing is expected. A negative count means the total is unknown, so only
            // silence, failure, a session change or the hard limit can end the wait.
            if (expected == 0) {
                return false
            }
            if (expected > 0 && remainingCount() == 0) {
                return false
            }
            val now = MonotonicClock.nowMs()
            // Checked before the silence test, so when both hold the result is false.
            if (now - startedAtMs >= paramCollectHardLimitMs) {
                log(
                    "WARN",
                    "\ud30c\ub77c\ubbf8\ud130 \uc218\uc2e0 \ud558\ub4dc \ub9ac\ubc0b \ub3c4\ub2ec \u2014 \uc885\ub8cc"
                )
                return false
            }
            // Silence is polled every 100 ms. A last packet at t=5000 is noticed between 8000 and
            // 8100.
            if (now - lastReceivedAt.element >= 3000L) {
                return true
            }
        }
    }
}
