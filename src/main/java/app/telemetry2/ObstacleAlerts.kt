package app.telemetry2

import com.seldetec.drtview.mavlink.ObstacleAlertRule

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Alert text plus a serious flag, passed through the shared bus.
 */
internal data class ObstacleAlert(val message: String, val serious: Boolean)

/**
 * 장애물 경보 공유 버스.
 */
internal object ObstacleAlerts {
    /** 모든 값이 기본값인 감지 규칙. */
    val defaultRule: ObstacleAlertRule = ObstacleAlertRule()

    /** The monitor that guards defaultRule: this object, which ObstacleDistanceIngest also locks. */
    val lock: Any get() = this

    /**
     * With 8 extra slots and DROP_OLDEST, emitting never suspends. A slow collector loses the
     * oldest alerts first.
     */
    val mutableAlerts = MutableSharedFlow<com.seldetec.drtview.mavlink.ObstacleAlert>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val alerts: SharedFlow<com.seldetec.drtview.mavlink.ObstacleAlert> = mutableAlerts.asSharedFlow()
}
