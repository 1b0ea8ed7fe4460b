package com.seldetec.drtview.mavlink

import app.telemetry2.BannerUtils
import app.telemetry2.DebugLog
import com.seldetec.drtview.data.ULogEntry
import com.seldetec.drtview.data.formatByteSize
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// ═══════════════════════════════════════════════════════════════════
// 큐 러너 — targets 를 순차 다운로드 → 각 항목마다 LogDownloadSink 로 저장
//            + 모니터링 (큐 위치, 진행률, 속도).
// ═══════════════════════════════════════════════════════════════════

internal suspend fun LogDownloadManager.runDownloadQueue(
    targets: List<ULogEntry>,
    txn: VehicleTxn,
    sink: LogDownloadSink,
    token: Long,
) {
    // 큐 결과 집계 — finally 의 마무리 블록에 전달
    var success = 0
    var fail = 0
    var cancelled = false
    try {
        for ((i, entry) in targets.withIndex()) {
            // 1-based position that the queue index reports. The cancellation log subtracts it
            // from targets.size.
            val pos = i + 1
            // entry 사이에서 세션 교체 가드 — 무효면 큐를 멈추고 취소로 처리한다.
            if (!txn.isValid) throw CancellationException("기체 전환 — 로그 큐 중단")
            _queueIndex.value = pos
            // Reset per entry so the monitor never shows the previous entry's progress or speed.
            _downloadProgress.value = 0f
            _downloadSpeed.value = 0L

            var target: LogDownloadTarget? = null
            try {
                // 이 엔트리의 완성본을 담을 목적지 확보. 열기 실패 = 이 엔트리만 실패 처리.
                val t = sink.open(suggestedFileName(entry))
                target = t
                _currentFileName.value = t.displayName
                val startMs = BannerUtils.nowMillis()

                downloadEntry(txn, entry, t.workFile)
                // 전송 후 세션 가드 — 무효면 저장하지 않고 폐기한다.
                if (!txn.isValid) throw CancellationException("기체 전환 — 로그 저장 폐기")
                // Commit only after the session check above, so a transfer that finished after a
                // vehicle switch is discarded, not saved.
                t.commit()
                _downloadProgress.value = 1f
                success++
                // 항목별 완료 로그 — 이름·크기·소요·평균속도.
                val elapsedMs = (BannerUtils.nowMillis() - startMs).coerceAtLeast(1L)
                DebugLog.addEntry(
                    "INFO",
                    "로그 #${entry.id} 다운로드 완료 — ${t.displayName} (${formatByteSize(entry.size)}, " +
                        "${String.format(Locale.US, "%.1f", elapsedMs / 1000.0)}s, " +
                        "평균 ${formatByteSize(entry.size * 1000 / elapsedMs)}/s)"
                )
            } catch (e: CancellationException) {
                // FTP 경로가 없는 항목은 취소 시 END 요청으로 전송을 끝낸다.
                if (entry.ftpPath == null) {
                    sendLogRequestEnd(txn)
                }
                target?.discard() // 임시/파일 정리 — 부분 파일 잔존 없음
                throw e // 큐 취소 전파 — 바깥 catch 가 로깅
            } catch (e: Exception) {
                // 엔트리 단위 격리 — 한 항목 예외가 큐 전체를 멈추지 않는다.
                // 임시 파일 폐기 + 실패 통지 후 다음 항목으로 계속.
                fail++
                DebugLog.addEntry("ERROR", "로그 #${entry.id} 다운로드 실패: ${e.message}")
                target?.discard()
                onNotice(LogDownloadNotice.Failed(entry.id))
            }
        }
    } catch (e: CancellationException) {
        cancelled = true // 취소와 정상 소진을 구분
        // The entry being cancelled counts as consumed. Example: 5 targets cancelled at position 2
        // logs 3 left.
        DebugLog.addEntry("INFO", "로그 다운로드 취소됨 — 남은 ${targets.size - _queueIndex.value}건 폐기")
    } finally {
        // 취소·예외와 무관하게 큐 마무리 — UI 상태 정산이라 Main 고정.
        withContext(NonCancellable + Dispatchers.Main) {
            // NonCancellable lets the wrap-up run even when the coroutine is already cancelled.
            finishDownloadQueue(token, targets, success, fail, cancelled)
        }
    }
}
