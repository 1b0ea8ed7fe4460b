/*
 * A command goes submitCommand, then SecureCommandEncoder, then a FragmentedSender that starts the
 * transfer. onAck sends each next fragment as the previous one is acked, checkTimeout resends a
 * silent one, and dispatchResult turns the outcome into a send phase and an update-controller
 * event. frameSender and pendingTracker.current together mark the one command in flight, so a new
 * submit is refused until both are clear. Inbound frames pass through handleFrame: acks drive the
 * sender, and every other frame is acked back, reassembled and parsed as hello, status or result
 * JSON. A hello supplies the key and the counter floor that submitCommand needs.
 */
package com.seldetec.drtview.rfu

import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import transport.Transport

/**
 * RFU hub over MAVLink TUNNEL (payload_type 40001): sends encrypted commands as framed fragments, one at a time,
 * each fragment acked by the companion, and takes in the companion's hello, status and command results.
 * Callers hold [lock] around every call.
 */
object RfuManager {
    /**
     * Session id of every outgoing command frame; the MSG_ constants fill the frame's message-type
     * field, with ACK and NACK answering a single fragment.
     */
    const val SESSION = 1
    const val MSG_COMMAND = 1
    const val MSG_ACK = 2
    const val MSG_NACK = 3
    const val MSG_RESULT = 4
    const val MSG_STATUS = 5
    const val MSG_HELLO = 6
    /**
     * A fragment left unacked for 1.5 s is resent by checkTimeout; once its in-flight entry shows
     * 5 attempts the command is failed.
     */
    const val FRAGMENT_ACK_TIMEOUT_MS = 1_500L
    const val FRAGMENT_MAX_ATTEMPTS = 5

    /**
     * LOCK is the same object as lock, so either name guards the same state.
     */
    @JvmField val lock = Any()
    @JvmField val LOCK = lock
    @JvmField @Volatile var enabled = false
    /**
     * Fragment sequence source shared by every FragmentedSender built here; it counts up and wraps
     * to 0 after 65535.
     */
    @JvmField var nextChunkIdx = 0
    @JvmField val localSysIdProvider: () -> Int = { 255 }

    @JvmField val available = MutableStateFlow(false)
    @JvmField val hello = MutableStateFlow<CompanionHello?>(null)

    @JvmField var scope: CoroutineScope? = null
    @JvmField var job: Job? = null
    @JvmField var watchdogJob: Job? = null
    @JvmField var onLog: ((String, String) -> Unit)? = null
    @JvmField var onStatusText: ((String, String) -> Unit)? = null
    @JvmField var sessionEpoch: (() -> Int)? = null

    /** Writes one TUNNEL payload to the vehicle link; null while no link is attached. */
    @JvmField var sender: ((ByteArray) -> Unit)? = null
    /**
     * Non-null exactly while a command's fragments are being sent; onAck, checkTimeout and the
     * reissue path all act on it.
     */
    @JvmField var frameSender: FragmentedSender? = null
    @JvmField var pendingTracker = DeliveryTracker()
    @JvmField var reassembler = FragmentReassembler(0)
    @JvmField var encryptionKey: ByteArray? = null
    /**
     * Command counter; each new command sets it past both its own last value and the companion's
     * reported hardware counter.
     */
    @JvmField var counter = 0L
    /**
     * Time of the last fragment send, from which checkTimeout measures the ack wait.
     */
    private var lastFragmentAt = 0L

    @JvmStatic
    fun sendTunnel(bytes: ByteArray) {
        sender?.invoke(bytes)
    }

    /** null when the SSID and PSK are acceptable, else the reason. */
    @JvmStatic
    fun validateWifiInput(ssid: String, psk: String): String? = when {
        // The SSID limit counts UTF-8 bytes, so 12 characters of 3 bytes each (36 bytes) are
        // refused.
        ssid.isBlank() || ssid.toByteArray().size > 32 -> "ssid"
        // An empty PSK passes; any other must be 8 to 63 characters, so "abc" yields "psk".
        psk.isNotEmpty() && (psk.length !in 8..63) -> "psk"
        else -> null
    }

    @JvmStatic
    fun submitWifi(ssid: String, psk: String): RfuSendResult {
        if (validateWifiInput(ssid, psk) != null) return RfuSendResult.INVALID_WIFI_INPUT
        return submitCommand(WifiSetCommand(ssid, psk), PostAction.WIFI)
    }

    @JvmStatic
    fun post(command: RfuProtocol, postAction: PostAction): RfuSendResult = submitCommand(command, postAction)

    @JvmStatic
    fun sendPostActionCommand(command: RfuProtocol, postAction: PostAction): RfuSendResult = submitCommand(command, postAction)

    @JvmStatic
    fun submitCommand(command: RfuProtocol, postAction: PostAction): RfuSendResult {
        // The checks run in this order, so the first missing prerequisite decides the result:
        // support, a companion hello, a key from that hello, an attached link, then no command in
        // flight.
        if (!enabled) return RfuSendResult.RFU_UNSUPPORTED
        val companion = hello.value ?: return RfuSendResult.NO_COMPANION
        val key = encryptionKey ?: return RfuSendResult.AUTH_NOT_ESTABLISHED
        if (sender == null) return RfuSendResult.NOT_ATTACHED
        val current = pendingTracker.current
        if (frameSender != null || (current != null && current.state != DeliveryState.RESOLVED)) return RfuSendResult.BUSY
        val now = System.currentTimeMillis()
        val requestId = UUID.randomUUID().toString()
        val retryToken = UUID.randomUUID().toString()
        // Example: counter 5 and counterHw 9 give 10; counter 12 and counterHw 9 give 13.
        counter = maxOf(counter, companion.counterHw) + 1
        val payload = try {
            SecureCommandEncoder.encodeCommand(key, command, requestId, retryToken, companion.bootNonce ?: "", counter)
        } catch (e: RuntimeException) {
            log("WARN", "RFU 명령 인코딩 실패: ${e.message}")
            return RfuSendResult.INVALID_INPUT
        }
        // Recorded as in flight with the tracker's ack deadline; onAck and dispatchResult later
        // complete it through pendingTracker.current.
        pendingTracker.current = OutboundMessage(command, requestId, retryToken, now, null, DeliveryState.IN_FLIGHT, now, now + pendingTracker.ackTimeoutMs, 0)
        pendingTracker.pendingDigest = requestId
        // The encoder's text is sent as US-ASCII bytes; the lambda gives each fragment the next
        // shared sequence number.
        val fs = FragmentedSender(Transport(::sendTunnel), SESSION, MSG_COMMAND, payload.toByteArray(Charsets.US_ASCII)) { nextChunkIdx.also { nextChunkIdx = (it + 1) and 0xFFFF } }
        frameSender = fs
        // Starts the transfer; later fragments are sent from onAck, one per ack.
        fs.send(now)
        lastFragmentAt = now
        RfuStateStore.sendPhase.setValue(SendPhase.SENDING)
        RfuStateStore.postAction.setValue(postAction)
        return RfuSendResult.ACCEPTED
    }

    /** One frame from the companion. */
    @JvmStatic
    fun handleFrame(frame: RfuFrame, now: Long) {
        when (frame.msgType) {
            MSG_ACK, MSG_NACK -> onAck(frame, now)
            else -> {
                // Every non-ack frame is acked at once, before reassembly, echoing its session,
                // sequence and fragment index, so the companion sees delivery even when reassembly
                // later fails.
                sendTunnel(RfuProtocol.buildFrame(frame.session, MSG_ACK, frame.transportSeq, frame.fragIndex, true, ByteArray(0)))
                // A reassembly error is logged and treated like a null result: the call ends
                // without dispatching a message.
                val payload = try { reassembler.reassemble(frame, now) } catch (e: InvalidRfuInputException) {
                    log("DEBUG", "RFU 재조립 실패: ${e.message}"); null
                } ?: return
                onMessage(frame.msgType, payload, now)
            }
        }
    }

    private fun onAck(frame: RfuFrame, now: Long) {
        val fs = frameSender ?: return
        // Acks are matched as command fragments, the only fragments sent here; an ack that matches
        // no in-flight fragment is dropped.
        val key = AckKey(frame.session, MSG_COMMAND, frame.transportSeq, frame.fragIndex)
        if (!fs.transport.acked(key)) return
        fs.transport.extra = frame
        val message = pendingTracker.current ?: return
        // A NACK of any fragment fails the whole command; no further fragments are sent.
        if (frame.msgType == MSG_NACK) {
            frameSender = null
            DeliveryTracker.complete(message, ResultCode.FAILED)
            dispatchResult(RfuUpdateTrigger.RESOLVED, now)
            return
        }
        // Example: with 3 chunks, the acks of fragments 0 and 1 send fragments 1 and 2; the ack of
        // fragment 2 falls through to completion.
        if (fs.currentFrag < fs.chunks.size - 1) {
            fs.currentFrag++
            fs.transport.sendFrame(now, fs.keyFor(fs.currentFrag), fs.chunks[fs.currentFrag] as ByteArray)
            lastFragmentAt = now
            return
        }
        // The last fragment's ack delivers the command.
        frameSender = null
        DeliveryTracker.complete(message, ResultCode.OK)
        dispatchResult(RfuUpdateTrigger.RESOLVED, now)
    }

    private fun onMessage(msgType: Int, payload: ByteArray, now: Long) {
        val obj = RfuProtocol.parseJsonObject(payload) ?: return
        when (msgType) {
            MSG_HELLO -> {
                val h = CompanionHello(
                    RfuProtocol.optString(obj, "updater_ver") ?: "", RfuProtocol.optString(obj, "state") ?: "",
                    RfuProtocol.optBoolValue(obj, "wifi_online"), RfuProtocol.optString(obj, "wifi_ssid"),
                    RfuProtocol.optString(obj, "pubkey_b64"), RfuProtocol.optString(obj, "pubkey_fp"),
                    RfuProtocol.optDouble(obj, "counter_hw")?.toLong() ?: 0L, RfuProtocol.optString(obj, "boot_nonce"),
                    RfuProtocol.optString(obj, "challenge_echo"), RfuProtocol.optBoolValue(obj, "challenge_trusted"),
                    obj.getAsJsonArray("caps")?.map { it.asString } ?: emptyList<String>(),
                )
                // The key is the hello's base64 pubkey only when it decodes to exactly 32 bytes; a
                // missing, undecodable or other-length value clears it, and submitCommand then
                // returns AUTH_NOT_ESTABLISHED.
                encryptionKey = h.pubkeyB64?.let { runCatching { Base64.getDecoder().decode(it) }.getOrNull() }?.takeIf { it.size == 32 }
                hello.value = h
                available.value = true
            }
            MSG_STATUS -> {
                // The slam text is uppercased before lookup; a missing or unrecognised value
                // becomes UNKNOWN instead of throwing.
                val slam = runCatching { ServiceState.valueOf((RfuProtocol.optString(obj, "slam") ?: "UNKNOWN").uppercase()) }.getOrDefault(ServiceState.UNKNOWN)
                RfuStateStore.status.setValue(CompanionStatus(slam, RfuProtocol.optBoolValue(obj, "ready"), RfuProtocol.optString(obj, "fault"), null,
                    RfuProtocol.optBoolValue(obj, "wifi_online"), RfuProtocol.optString(obj, "wifi_ssid")))
                // Each status counts as a fresh sample and clears the stale flag at once.
                RfuStateStore.markSample(now)
                RfuStateStore.lastStatusMs = now
                RfuStateStore.isStale.setValue(false)
            }
            MSG_RESULT -> {
                val result = CompanionCommandResult(RfuProtocol.optString(obj, "request_id"), RfuProtocol.optBoolValue(obj, "ok"),
                    RfuProtocol.optString(obj, "detail") ?: "", RfuProtocol.optString(obj, "new_version"))
                RfuStateStore.lastCommandResult.setValue(result)
                onStatusText?.invoke(if (result.ok) "INFO" else "WARN", "RFU: ${result.detail}")
            }
        }
    }

    /** Resends an unacked fragment after [FRAGMENT_ACK_TIMEOUT_MS]; gives the command up after [FRAGMENT_MAX_ATTEMPTS]. */
    @JvmStatic
    fun checkTimeout(now: Long) {
        val fs = frameSender ?: return
        // Example: a fragment sent at 1000 ms is not resent by a check at 2400 ms but is by one at
        // 2500 ms.
        if (now - lastFragmentAt < FRAGMENT_ACK_TIMEOUT_MS) return
        val key = fs.keyFor(fs.currentFrag)
        val fragment = fs.transport.inFlight[key]
        // Gives up only when the in-flight entry shows 5 attempts; a fragment with no entry is
        // resent.
        if (fragment != null && fragment.attempts >= FRAGMENT_MAX_ATTEMPTS) {
            frameSender = null
            pendingTracker.current?.let { DeliveryTracker.complete(it, ResultCode.FAILED) }
            dispatchResult(RfuUpdateTrigger.FAIL, now)
            return
        }
        fs.transport.sendFrame(now, key, fs.chunks[fs.currentFrag] as ByteArray)
        lastFragmentAt = now
    }

    @JvmStatic
    fun dispatchResult(trigger: RfuUpdateTrigger, now: Long) {
        val message = pendingTracker.current
        // The firmware-update state machine follows every delivery result.
        if (message != null) RfuUpdateController.onEvent(trigger, message.state, message.result)
        when (trigger) {
            // RESOLVED covers both acked and nacked commands, so only an OK result shows
            // DELIVERED.
            RfuUpdateTrigger.RESOLVED -> RfuStateStore.sendPhase.setValue(if (message?.result == ResultCode.OK) SendPhase.DELIVERED else SendPhase.NO_RESPONSE)
            RfuUpdateTrigger.FAIL -> RfuStateStore.sendPhase.setValue(SendPhase.NO_RESPONSE)
            // A reissue needs a tracked message and an idle sender; it reuses message.key and
            // message.tag, takes a fresh counter value and passes REQUERY as a flag to the
            // encoder.
            RfuUpdateTrigger.REISSUE_FRESH, RfuUpdateTrigger.REQUERY -> if (message != null && frameSender == null) {
                val key = encryptionKey ?: return
                val payload = SecureCommandEncoder.encodeCommand(key, message.command, message.key, message.tag, hello.value?.bootNonce ?: "", ++counter, trigger == RfuUpdateTrigger.REQUERY)
                frameSender = FragmentedSender(Transport(::sendTunnel), SESSION, MSG_COMMAND, payload.toByteArray(Charsets.US_ASCII)) { nextChunkIdx.also { nextChunkIdx = (it + 1) and 0xFFFF } }
                frameSender!!.send(now)
                lastFragmentAt = now
                message.lastAttemptAt = now
            }
            else -> {}
        }
    }

    /** Drops the message in flight and any partial inbound frames. */
    @JvmStatic
    fun resetSession() {
        frameSender = null
        // A fresh tracker drops the current message, which also lifts the busy check in
        // submitCommand.
        pendingTracker = DeliveryTracker()
        reassembler = FragmentReassembler(0)
        RfuStateStore.sendPhase.setValue(SendPhase.IDLE)
    }

    /** Also forgets the companion, as on a vehicle switch. */
    @JvmStatic
    fun resetAll() {
        resetSession()
        hello.value = null
        available.value = false
        encryptionKey = null
        // The counter starts again from 0, so the next hello's counter_hw sets its floor.
        counter = 0L
    }

    private fun log(tag: String, text: String) {
        onLog?.invoke(tag, text)
    }
}
