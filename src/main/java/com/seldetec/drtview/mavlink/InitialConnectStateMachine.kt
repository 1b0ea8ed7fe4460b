/*
 * Runs an ordered list of connection steps once, in a coroutine launched on the caller's scope,
 * retrying each step with a per-step timeout and moving on to the next step even when one fails. A
 * step succeeds only when its action returns exactly true before the timeout. The epoch read at
 * launch is compared with currentEpoch to drop the rest of the sequence. reset cancels the job and
 * allows startIfNeeded to launch again.
 */
package com.seldetec.drtview.mavlink

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class InitialConnectStateMachine(
    private val currentEpoch: () -> Int,
    private val log: (level: String, message: String) -> Unit,
    private val notifyFailure: ((InitialConnectStep) -> Unit)? = null,
) {
    data class Step(
        val id: InitialConnectStep,
        val maxRetries: Int,
        val timeoutMs: Long,
        val notifyOnFailure: Boolean = false,
        val action: suspend () -> Any?,
    )

    @Volatile
    private var job: Job? = null

    @Volatile
    var hasStarted: Boolean = false
        private set

    val isRunning: Boolean
        get() = job?.isActive == true

    fun reset() {
        job?.cancel()
        job = null
        hasStarted = false
    }

    /**
     * Returns false without launching when a sequence was already started since the last reset.
     */
    fun startIfNeeded(scope: CoroutineScope, steps: List<Step>): Boolean {
        if (hasStarted) return false
        hasStarted = true
        val epoch = currentEpoch()
        job = scope.launch {
            run(steps, epoch)
        }
        return true
    }

    private suspend fun run(steps: List<Step>, epoch: Int) {
        // Only the first failed step that asks for it is reported through notifyFailure.
        var failureNotified = false
        for (step in steps) {
            // A changed epoch means another vehicle took over; abandon the sequence.
            if (epoch != currentEpoch()) {
                log("DEBUG", "초기 연결 시퀀스 중단 — 기체 교체 (${step.id})")
                return
            }
            var attempts = 0
            var ok = false
            // maxRetries counts extra attempts, so maxRetries 2 allows attempts 0, 1 and 2, three
            // in all.
            while (attempts <= step.maxRetries) {
                if (attempts > 0) {
                    log("DEBUG", "초기 연결 ${step.id} 재시도 $attempts/${step.maxRetries}")
                }
                try {
                    // A timeout yields null and any non-true result such as false or Unit fails
                    // the attempt.
                    val result = withTimeoutOrNull(step.timeoutMs) { step.action() }
                    ok = result == true
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ok = false
                    log("WARN", "초기 연결 ${step.id} 실패: ${e.message}")
                }
                if (ok) break
                // Stops retrying after an epoch change; the check at the top of the step loop then
                // returns.
                if (epoch != currentEpoch()) break
                attempts++
            }
            if (!ok) {
                log("WARN", "초기 연결 ${step.id} 미완 — 다음 단계로 진행")
                if (step.notifyOnFailure && !failureNotified && epoch == currentEpoch()) {
                    try {
                        notifyFailure?.invoke(step.id)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        log("WARN", "초기 연결 ${step.id} 미완 통지 실패: ${e.message}")
                    }
                    // Set even when the callback threw, so no later step reports.
                    failureNotified = true
                }
            }
        }
    }
}
