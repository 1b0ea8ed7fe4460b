// Stand-in for media3's RtspMediaSource: its factory keeps the transport options and the socket factory.
package androidx.media3.exoplayer.rtsp

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import javax.net.SocketFactory

class RtspMediaSource private constructor(
    mediaItem: MediaItem,
    val forceUseRtpTcp: Boolean,
    val timeoutMs: Long,
    val socketFactory: SocketFactory,
) : MediaSource(mediaItem) {
    class Factory {
        private var forceUseRtpTcp = false
        private var timeoutMs = 8_000L
        private var socketFactory: SocketFactory = SocketFactory.getDefault()

        fun setForceUseRtpTcp(force: Boolean) = apply { forceUseRtpTcp = force }

        /**
         * Any value is kept here, whereas media3 throws unless timeoutMs is above zero.
         */
        fun setTimeoutMs(timeoutMs: Long) = apply { this.timeoutMs = timeoutMs }

        fun setSocketFactory(socketFactory: SocketFactory) = apply { this.socketFactory = socketFactory }

        fun createMediaSource(mediaItem: MediaItem): RtspMediaSource =
            RtspMediaSource(mediaItem, forceUseRtpTcp, timeoutMs, socketFactory)
    }
}
