/*
 * Retries a SIYI video stream with growing delays while the app is in the foreground, and emits
 * retry toasts whose level follows isNormal.
 */
package app.vehicle2

import app.ui.components.AlertLevel
import app.video.Rtsp
import app.video.Siyi
import app.video.StreamType
import app.video.UdpSource
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.delay

suspend fun MainActivity.retrySiyiVideo(isNormal: Boolean) {
    if (isNormal || !mainViewModel.foreground.value) return
    if (!SettingsStore.isSiyiDevice()) return
    val st = SettingsStore.selectedVideoSourceProfile.value
    val streamType = when (st) {
        is Siyi -> StreamType.SIYI
        is Rtsp -> if (st.xfControl) StreamType.XF_Z2_MINI else StreamType.RTSP
        is UdpSource -> StreamType.UDP_TS
        else -> throw NoWhenBranchMatchedException()
    }
    // Only the SIYI stream type is retried; other profile types return here.
    if (streamType != StreamType.SIYI) return
    // Waits 10, 20, 40, 60 and 60 seconds, re-applying the source at most five times.
    for (attempt in 0 until 5) {
        if (videoStreamActive.value) break
        // Exponential backoff, capped at 60 s
        delay(minOf(10_000L * (1 shl attempt), 60_000L))
        // Checked again after the wait, so a stream that came up meanwhile is not restarted.
        if (videoStreamActive.value) break
        applyVideoSource(null)
    }
}

suspend fun MainViewModel.emitRetryNotice(messageRes: Int, isNormal: Boolean) =
    uiEvents.emit(ShowToastRes(messageRes, if (isNormal) AlertLevel.NORMAL else AlertLevel.WARNING, emptyList()))
