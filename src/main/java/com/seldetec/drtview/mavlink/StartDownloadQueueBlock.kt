package com.seldetec.drtview.mavlink

import com.seldetec.drtview.data.ULogEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 다운로드 큐 시작 로직.
 */
private fun LogDownloadManager.startDownloadQueue(
    scope: CoroutineScope,
    targets: List<ULogEntry>,
    token: Long,
): Job {
    val job = scope.launch {
        var succeeded = 0
        var failed = 0
        var canceled = false
        // Leftover values from an earlier queue are cleared before the first item starts.
        _downloadProgress.value = 0f
        _downloadSpeed.value = 0L
        _currentFileName.value = "" // 이전 파일명 초기화
        try {
            _queueTotal.value = targets.size
            // 개별 로그 실패는 큐 자체를 중단시키지 않고 queueResult에 집계
            for (index in targets.indices) {
                _queueIndex.value = index + 1

                val result = getLiveTxn { downloadLog(it, targets[index].id) }
                when {
                    // null → 기체 전환 등으로 즉시 stale — 이후 항목은 이 txn에서 돌 수 없으므로 중단
                    result == null -> break
                    // 다운로드 성공 → succeeded++, 다음 로그 계속
                    result.isSuccess -> succeeded++
                    // 명시적 실패 → failed++, 다음 로그 계속
                    else -> failed++
                }
            }
        } catch (e: CancellationException) {
            canceled = true
            // The cancellation is rethrown so it propagates. The flag is recorded only for the
            // result published in finally.
            throw e
        } finally {
            // 큐 리셋 — 취소된 경우에도 실행되도록 NonCancellable, 게이트 소유자일 때만
            withContext(NonCancellable) {
                // If another token owns the gate, the shared state is left untouched and no result
                // is published.
                if (gate.isOwner(token)) {
                    gate.release(token)
                    _queueIndex.value = 0
                    _queueTotal.value = 0
                    _currentFileName.value = ""
                    _downloadProgress.value = 0f
                    _downloadSpeed.value = 0L
                    // When the loop stops early, succeeded plus failed can be less than
                    // targets.size.
                    _queueResult.value = LogDownloadManager.QueueResult(targets.size, succeeded, failed, canceled)
                }
            }
        }
    }
    return job
}
