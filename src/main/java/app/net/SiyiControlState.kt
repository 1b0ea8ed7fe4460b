package app.net

import app.util.buildPacket
import com.seldetec.drtview.mavlink.transport.SiyiUdpTransport
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Shared SIYI link state: running flag, last RC channels, channel-stream flag and the command sequence counter. */
object SiyiControlState {
    val TerminalRequest: PendingCommand = PendingCommand.HZ_20
    @JvmField val rate: SiyiRate = TerminalRequest

    /**
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val sequence = AtomicInteger(0)
    val runningFlow = MutableStateFlow(false)
    val running: StateFlow<Boolean> = runningFlow.asStateFlow()

    /** The SIYI RC's last 16 channel values (MultiCollector's frame parser publishes them), null until one came. */
    @JvmField val lastErrorFlow = MutableStateFlow<IntArray?>(null)
    val lastError: StateFlow<IntArray?> = lastErrorFlow.asStateFlow()

    @JvmField val assistsEnabledFlow = MutableStateFlow(false)
    val assistsEnabled: StateFlow<Boolean> = assistsEnabledFlow.asStateFlow()

    var job: Job? = null

    // The SIYI_RC7 heartbeat loop runs while MainActivity reports the SIYI link as running.
    val heartbeatActive: Boolean get() = runningFlow.value

    /**
     * Volatile so writes from one thread are seen by readers on others.
     */
    @Volatile @JvmField
    var lastMessageTime: Long = 0

    @Volatile @JvmField
    var shutdown = false

    fun reset() {
        assistsEnabledFlow.value = false
        lastErrorFlow.value = null
    }

    /**
     * The mask keeps the sequence continuous past Int overflow: 0x7FFFFFFF gives 0xFFFF, then
     * 0x80000000 gives 0.
     */
    fun sendCommand(transport: SiyiUdpTransport, command: PendingCommand) {
        // 16-bit rolling sequence number
        val seq = sequence.getAndIncrement() and 0xFFFF
        // Only the low byte of the command code is sent.
        transport.write(buildPacket(0x42, seq, byteArrayOf(command.code.toByte()))!!)
    }
}
