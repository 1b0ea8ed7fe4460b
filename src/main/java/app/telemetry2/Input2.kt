package app.telemetry2

import com.seldetec.drtview.mavlink.NavStatus

/** 상태 요약을 계산하는 데 쓰는 입력 값. */
data class Input2(
    val vehicle: Any?,
    val status: NavStatus?,
    val connected: Boolean,
    val armed: Boolean,
    val navState: Int?,
    val bannersVisible: Boolean,
)
