package com.seldetec.drtview.data.parameter

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * Session-serialised orchestrator for parameter metadata. It owns the receive
 * [Job] lifecycle and applies resolved results to the [ParameterMetadataStore].
 * The pipeline is injected as a `resolve` function so it is substitutable in
 * unit tests.
 */
internal class ParameterMetadataResolver(
    private val store: ParameterMetadataStore,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    @Volatile
    private var job: Job? = null
    @Volatile
    private var jobSession: Any? = null
    @Volatile
    private var jobPolicy: ParameterMetadataReceivePolicy? = null

    // General CRCs latched for a session after an auto-receive attempt; a
    // latched CRC is not auto-attempted again for that session. It is reset by
    // a manual ensure and at the session boundary.
    class AutoLatch(val session: Any?, val crcs: Set<Long>)

    @Volatile
    private var autoLatch = AutoLatch(null, emptySet())

    private fun isAutoLatched(session: Any, generalCrc: Long): Boolean {
        /**
         * The latch is read once so the session and the CRC set checked come from the same latch.
         */
        val latch = autoLatch
        return latch.session == session && generalCrc in latch.crcs
    }

    /**
     * Start the metadata pipeline for [session] unless an equivalent job is
     * already running. [resolve] yields a [ParameterMetadataResolution]; failure
     * is confined to this boundary so [resolve] may throw freely.
     */
    fun ensure(
        session: Any,
        isSessionValid: () -> Boolean,
        manual: Boolean = false,
        isArmed: () -> Boolean = { false },
        resolve: suspend (ParameterMetadataReceivePolicy, Long?) -> ParameterMetadataResolution,
    ): Job? {
        val existingJob = job
        if (manual) {
            // The user asked to receive metadata from the device — the CRC
            // automation latch is irrelevant now, so drop any prior auto-attempt
            // for this session before deciding whether to start a job.
            autoLatch = AutoLatch(session, emptySet())
        }
        // An active job for the same session is kept, and a manual request only upgrades its
        // policy. Null tells the caller that no new job was started.
        if (existingJob?.isActive == true && jobSession == session) {
            if (manual) {
                jobPolicy?.manual = true
                store.markReceiving(session)
            }
            return null
        }
        val generalCrcBeforeManual = store.begin(session)
        if (manual) store.markReceiving(session)
        jobSession = session
        val policy = ParameterMetadataReceivePolicy(
            manual = manual,
            isAutoLatched = { crc -> isAutoLatched(session, crc) },
            isArmed = isArmed,
            onReceiveStarted = { store.markReceiving(session) },
        )
        jobPolicy = policy
        val launched = scope.launch(dispatcher) {
            // Wait for the previous job to finish before resolving.
            existingJob?.cancelAndJoin()
            val result = try {
                resolve(policy, generalCrcBeforeManual)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled job stops here instead of being reported as Failed and
                // marking the store failed.
                throw e  // 协程取消不是一般异常，不能被吞
            } catch (_: Exception) {
                ParameterMetadataResolution.Failed
            }
            // Results for a session that is no longer valid are dropped without touching the
            // store.
            if (isSessionValid()) {
                when (result) {
                    is ParameterMetadataResolution.Resolved ->
                        store.applyVehicle(session, result.metadata, result.origin, result.generalCrc)
                    is ParameterMetadataResolution.Unchanged -> {
                        store.confirmVehicle(session)
                    }
                    is ParameterMetadataResolution.Unavailable -> {
                        // Reports metadata but could not be received/decoded.
                        // Latch the CRC only when the result asks for it.
                        if (result.latchAuto) {
                            // Earlier CRCs survive only when the latch belongs to this session: a
                            // latch of (session, {1}) plus 2 gives (session, {1, 2}), while a
                            // latch for another session gives {2}.
                            val prev = autoLatch.takeIf { it.session == session }?.crcs ?: emptySet()
                            autoLatch = AutoLatch(session, prev + result.generalCrc)
                        }
                        store.markUnavailable(session, result.generalCrc)
                    }
                    ParameterMetadataResolution.Failed ->
                        // Resolve the receiving state.
                        store.markFailed(session)
                }
            }
        }
        job = launched
        return launched
    }

    /**
     * A session ended: cancel any in-flight receive, clear the session state
     * and the auto latch, and reset the store to Builtin.
     */
    fun onSessionBoundary() {
        job?.cancel()
        jobSession = null
        jobPolicy = null
        // A null session never equals a real one, so nothing is latched until the next Unavailable
        // result asks for it.
        autoLatch = AutoLatch(null, emptySet())
        store.resetToBuiltin()
    }
}
