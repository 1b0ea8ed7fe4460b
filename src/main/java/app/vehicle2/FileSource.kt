package app.vehicle2

import app.telemetry2.nowMonotonicMs

/**
 * 단조 시각 source. 기본값은 nowMonotonicMs 이다.
 */
object FileSource {
    /**
     * Mutable so the clock can be swapped; read it at each use.
     */
    var instance: () -> Long = ::nowMonotonicMs
}
