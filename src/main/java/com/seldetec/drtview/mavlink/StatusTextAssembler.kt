package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_statustext
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reassembles MAVLink v2 STATUSTEXT fragments into complete strings.
 *
 * Messages from the same (sysId, compId) with the same `id` are concatenated in `chunk_seq`
 * order. A different `id` from the same sender, or a timeout, completes the unfinished
 * sequence as-is with a missing-part marker inserted.
 *
 * A message with `id == 0`, or a fragment containing a null terminator, completes the
 * sequence immediately.
 */
class StatusTextAssembler(
    private val scope: CoroutineScope,
    private val timeoutMs: Long = 1_000L,
    private val onCompleted: suspend (Completed) -> Unit,
) {
    data class Completed(
        val sysId: Int,
        val compId: Int,
        val severity: Int,
        val text: String,
        val vehicleToken: Long,
    )

    class Pending(
        val chunkId: Int,
        val severity: Int,
        var vehicleToken: Long,
        val chunks: MutableList<ByteArray?> = ArrayList(),
    )

    /** Sender key: MAVLink system id + component id. */
    data class Sender(val sysId: Int, val compId: Int)

    private val pending = LinkedHashMap<Sender, Pending>()
    private var timerJob: Job? = null

    private fun restartTimer() {
        timerJob?.cancel()
        timerJob = scope.launch {
            delay(timeoutMs)
            timerJob = null
            timeout()
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    fun clear() {
        stopTimer()
        pending.clear()
    }

    suspend fun onStatusText(sysId: Int, compId: Int, vehicleToken: Long, msg: msg_statustext) {
        val text = msg.text
        val terminatorIndex = text.indexOf(0.toByte())
        val terminated = terminatorIndex >= 0
        // copyOf(terminatorIndex) keeps only the bytes before the first NUL. A fragment with no
        // NUL is copied whole.
        val part = if (terminated) text.copyOf(terminatorIndex) else text.copyOf(text.size)

        val sender = Sender(sysId, compId)
        val chunkId = msg.id
        val cur = pending[sender]
        if (cur != null) {
            if (cur.chunkId != chunkId) {
                // A new id means the previous sequence ended without its terminator.
                cur.chunks.add(null)
                complete(sender)
            } else if (cur.vehicleToken != vehicleToken) {
                if (cur.vehicleToken == 0L) {
                    cur.vehicleToken = vehicleToken
                } else {
                    pending.remove(sender)
                }
            }
        }

        if (chunkId == 0) {
            pending[sender] = Pending(0, msg.severity.toInt(), vehicleToken, mutableListOf(part))
        } else {
            val pend = pending.getOrPut(sender) { Pending(chunkId, msg.severity.toInt(), vehicleToken) }
            val seq = msg.chunk_seq.toInt()
            // Pads with nulls so fragments may arrive out of order and gaps become missing marks.
            // For example, chunk_seq 2 arriving first gives [null, null, part].
            while (pend.chunks.size <= seq) pend.chunks.add(null)
            pend.chunks[seq] = part
            // One timer serves all senders and restarts on every fragment. It fires only after
            // timeoutMs with no fragment from anyone, then flushes every sender.
            restartTimer()
        }

        if (chunkId == 0 || terminated) {
            // The timer is only needed while other senders still have pending fragments.
            if (pending.keys.all { it == sender }) stopTimer()
            complete(sender)
        }
    }

    private suspend fun timeout() {
        // The keys are copied first because complete() removes entries while iterating.
        pending.keys.toList().forEach { sender ->
            // Mark the fragments that never arrived as missing.
            pending[sender]?.chunks?.add(null)
            complete(sender)
        }
    }

    private suspend fun complete(sender: Sender) {
        val pend = pending.remove(sender) ?: return
        val sb = StringBuilder()
        val buf = ByteArrayOutputStream()
        for (chunk in pend.chunks) {
            if (chunk != null) {
                buf.write(chunk)
                continue
            }
            // Bytes are decoded per contiguous run, so a multi-byte UTF-8 character split across
            // adjacent fragments still decodes.
            sb.append(buf.toByteArray().decodeToString())
            buf.reset()
            sb.append(MISSING_CHUNK_MARK)
        }
        sb.append(buf.toByteArray().decodeToString())
        onCompleted(Completed(sender.sysId, sender.compId, pend.severity, sb.toString(), pend.vehicleToken))
    }

    companion object {
        const val MISSING_CHUNK_MARK = " ... "
    }
}
