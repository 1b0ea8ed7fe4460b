/*
 * Runs actuator test and configure commands against a vehicle one at a time. Each submit enqueues
 * a request and parks the caller on a deferred keyed by sequence number. A single worker coroutine
 * dequeues requests, sends each only once it is subscribed to the ack flow, and settles the caller
 * with the matching ack, or NO_RESPONSE when the request is stale or cancelled. The queue,
 * waiters, inFlight, cancelled and worker state are shared under lock. discard, reset and the
 * worker's finally block each settle the deferreds they remove, and they complete them outside the
 * lock.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_command_ack
import com.seldetec.drtview.data.actuator.ActuatorCommandKind
import com.seldetec.drtview.data.actuator.ActuatorCommandQueue
import com.seldetec.drtview.data.actuator.ActuatorCommandRequest
import com.seldetec.drtview.data.actuator.ActuatorTestAck
import com.seldetec.drtview.data.actuator.toActuatorTestAck
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

class ActuatorCommandDispatcher(
    private val scopeProvider: () -> CoroutineScope?,
    private val ackFlow: SharedFlow<msg_command_ack>,
    private val vehicleSysId: () -> Int,
    private val vehicleCompId: () -> Int,
    private val currentGeneration: () -> Int,
    private val sendRequest: (ActuatorCommandRequest) -> Boolean,
    private val ackTimeoutMs: Long = DEFAULT_ACK_TIMEOUT_MS,
    private val drainWindowMs: Long = DEFAULT_DRAIN_WINDOW_MS,
) {
    private val queue = ActuatorCommandQueue()
    private val lock = Any()
    /**
     * Incremented under lock in submit and never reset, so sequence keys stay unique across
     * resets.
     */
    private var nextSeq = 0L
    /**
     * Set when the previous request timed out, so a late ack for it can be consumed before the
     * next request is sent.
     */
    private var needsDrain = false
    /**
     * Whoever removes an entry from this map completes that deferred, so each caller is settled
     * once.
     */
    private val waiters = LinkedHashMap<Long, CompletableDeferred<ActuatorTestAck>>()

    // Thrown to abort the ack wait when the request can no longer be sent; carries no stack trace.
    class StaleRequestSignal : RuntimeException(null, null, false, false)
    /**
     * Sequence numbers of in-flight requests that were discarded while the worker still awaits
     * their ack; isCurrent treats them as stale.
     */
    private val cancelled = LinkedHashSet<Long>()
    private var inFlight: ActuatorCommandRequest? = null
    private var worker: Job? = null

    /**
     * A scope without a Job counts as active; a cancelled scope yields null, and submit then
     * returns NO_RESPONSE without enqueuing.
     */
    private fun activeScope(): CoroutineScope? {
        val scope = scopeProvider() ?: return null
        val job = scope.coroutineContext[Job]
        return if (job == null || job.isActive) scope else null
    }

    fun discardTests(function: Int? = null): Set<Int> =
        discard { it.kind == ActuatorCommandKind.TEST && (function == null || it.function == function) }

    /**
     * Queued matches are removed outright, but a matching in-flight request is only marked
     * cancelled, because the worker still owns it. Example: with TEST f1 in flight and TEST f1 and
     * TEST f2 queued, discardTests(1) removes the queued f1, marks the in-flight one, and returns
     * {1}.
     */
    private fun discard(predicate: (ActuatorCommandRequest) -> Boolean): Set<Int> {
        val settled: List<CompletableDeferred<ActuatorTestAck>>
        val functions: Set<Int>
        synchronized(lock) {
            val queued = queue.removeWhere(predicate)
            val current = inFlight?.takeIf(predicate)
            if (current != null) cancelled.add(current.seq)
            val abandoned = queued + listOfNotNull(current)
            functions = abandoned.map { it.function }.toSet()
            settled = abandoned.mapNotNull { waiters.remove(it.seq) }
        }
        settled.forEach { it.complete(ActuatorTestAck.NO_RESPONSE) }
        return functions
    }

    private fun isActuatorCommand(command: Int): Boolean =
        command == ActuatorCommandKind.TEST.mavCommand ||
            command == ActuatorCommandKind.CONFIGURE.mavCommand

    private fun isCurrent(request: ActuatorCommandRequest): Boolean = synchronized(lock) {
        request.seq !in cancelled &&
            request.matchesVehicle(currentGeneration(), vehicleSysId())
    }

    /**
     * A target id of zero or below accepts an ack from any system.
     */
    private fun matchesTarget(ack: msg_command_ack, request: ActuatorCommandRequest): Boolean =
        request.targetSysId <= 0 || ack.sysid == request.targetSysId

    private suspend fun sendAndAwait(request: ActuatorCommandRequest): ActuatorTestAck {
        if (!isCurrent(request)) return ActuatorTestAck.NO_RESPONSE
        // An earlier ack in SharedFlow may name the same command id. Give that
        // stale response a bounded chance to arrive before this request is sent.
        if (needsDrain) {
            // The drained ack is thrown away. Any actuator ack from the target ends the wait
            // early, within drainWindowMs at most.
            withTimeoutOrNull(drainWindowMs) {
                ackFlow.filter { isActuatorCommand(it.command) }
                    .filter { matchesTarget(it, request) }
                    .first()
            }
            // The vehicle or cancellation may have changed during the drain, so staleness is
            // checked again.
            needsDrain = false
            if (!isCurrent(request)) return ActuatorTestAck.NO_RESPONSE
        }
        val ack = try {
            withTimeoutOrNull(ackTimeoutMs) {
                // Sending from onSubscription means the collector is already listening, so an
                // immediate ack is not missed. The check and the send share the lock, so discard
                // cannot slip between them.
                ackFlow.onSubscription {
                    synchronized(lock) {
                        if (!isCurrent(request) || !sendRequest(request)) throw StaleRequestSignal()
                    }
                }.filter { it.command == request.mavCommand }
                    .filter { matchesTarget(it, request) }
                    .first()
            }
        } catch (e: StaleRequestSignal) {
            return ActuatorTestAck.NO_RESPONSE
        }
        // A timeout here makes the next request drain first.
        needsDrain = ack == null
        if (!isCurrent(request)) return ActuatorTestAck.NO_RESPONSE
        return (ack?.result?.toInt()).toActuatorTestAck()
    }

    suspend fun submit(
        kind: ActuatorCommandKind,
        function: Int,
        arg1: Float = 0f,
        arg2: Float = 0f,
        arg3: Int = 0,
        generation: Int = currentGeneration(),
    ): ActuatorTestAck {
        // The scope is checked before anything is enqueued, so a dead scope leaves no orphan
        // waiter.
        val scope = activeScope() ?: return ActuatorTestAck.NO_RESPONSE
        val deferred = CompletableDeferred<ActuatorTestAck>()
        val seq: Long
        synchronized(lock) {
            val request = ActuatorCommandRequest(
                nextSeq++,
                kind,
                function,
                arg1,
                arg2,
                arg3,
                generation,
                vehicleSysId(),
                vehicleCompId(),
            )
            queue.enqueue(request)
            waiters[request.seq] = deferred
            startWorkerIfIdle(scope)
            seq = request.seq
        }
        try {
            return deferred.await()
        } finally {
            // When the caller was cancelled, its own request is dropped from the queue or marked
            // cancelled if in flight.
            if (!coroutineContext.isActive) discard { it.seq == seq }
        }
    }

    private fun startWorkerIfIdle(scope: CoroutineScope) {
        // Callers hold lock here, so at most one worker is started.
        if (worker?.isActive == true) return
        lateinit var self: Job
        // LAZY start lets self be assigned before the body runs its worker === self checks.
        self = scope.launch(start = CoroutineStart.LAZY) {
            try {
                while (isActive) {
                    val request = synchronized(lock) {
                        // An empty dequeue makes the worker clear its own entry and exit, so the
                        // next submit starts a fresh worker.
                        queue.dequeue(currentGeneration(), vehicleSysId()).also {
                            inFlight = it
                            if (it == null && worker === self) worker = null
                        }
                    } ?: break
                    val ack = sendAndAwait(request)
                    val settled = synchronized(lock) {
                        inFlight = null
                        val cancelledThis = cancelled.remove(request.seq)
                        // A null entry means discard or reset already settled this waiter, so the
                        // ack is dropped. A request is also treated as cancelled if the vehicle
                        // changed while it ran.
                        waiters.remove(request.seq)?.let { it to (cancelledThis || !isCurrent(request)) }
                    } ?: continue
                    val (deferred, isCancelled) = settled
                    // When a cancelled request is answered TEMPORARILY_REJECTED (the runner is busy), the worker stops, and the
                    // finally block settles everything still queued with NO_RESPONSE.
                    if (isCancelled && ack == ActuatorTestAck.TEMPORARILY_REJECTED) {
                        deferred.complete(ActuatorTestAck.NO_RESPONSE)
                        break
                    }
                    deferred.complete(if (isCancelled) ActuatorTestAck.NO_RESPONSE else ack)
                }
            } finally {
                val deferreds = synchronized(lock) {
                    // reset may have replaced the worker already, or an idle worker has already
                    // given up its entry; only this job's own state is cleared.
                    if (worker !== self) return@synchronized emptyList()
                    worker = null
                    coroutineContext.cancel()
                    val running = inFlight
                    val abandoned = queue.drain() + listOfNotNull(running)
                    val result = abandoned.mapNotNull { waiters.remove(it.seq) }
                    inFlight = null
                    cancelled.clear()
                    result
                }
                deferreds.forEach { it.complete(ActuatorTestAck.NO_RESPONSE) }
            }
        }
        // Assigned before start, still under the caller's lock.
        worker = self
        self.start()
    }

    /**
     * Clears every piece of state under lock, then cancels the worker and settles the waiters
     * outside it. Because worker is nulled first, the old worker's finally block sees worker !==
     * self and leaves the new state alone.
     */
    fun reset() {
        val activeWorker: Job?
        val deferreds: List<CompletableDeferred<ActuatorTestAck>>
        synchronized(lock) {
            activeWorker = worker
            worker = null
            queue.drain()
            inFlight = null
            cancelled.clear()
            deferreds = waiters.values.toList()
            waiters.clear()
            needsDrain = false
        }
        activeWorker?.cancel()
        deferreds.forEach { it.complete(ActuatorTestAck.NO_RESPONSE) }
    }

    companion object {
        /**
         * Default ack wait and drain window, in milliseconds.
         */
        const val DEFAULT_ACK_TIMEOUT_MS = 500L
        const val DEFAULT_DRAIN_WINDOW_MS = 200L
    }
}
