package com.seldetec.drtview.mavlink

import java.util.concurrent.CancellationException

internal suspend inline fun MavlinkManagerCore.launchCommand1(block: suspend () -> Unit) {
    // Kotlin's CancellationException is this same class, so coroutine cancellation is rethrown.
    try {
        block()
    } catch (e: CancellationException) {
        throw e // 취소는 그대로 전파
    } catch (t: Throwable) {
        // 명령 예외는 로그만 남기고 세션은 유지
        log("ERROR", "명령 실행 중 예외 — 매니저 세션은 유지한다: $t")
    }
}
