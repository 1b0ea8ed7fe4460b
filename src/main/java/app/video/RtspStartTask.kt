/*
 * Runs when a background RTSP connect finishes. It first checks that the controller's connection,
 * generation, input generation and player are still the ones captured when the connect began. Any
 * mismatch means a newer start or reset has happened, so the result is dropped and only the socket
 * is closed.
 */
package app.video

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import app.telemetry2.DebugLog
import java.net.Socket

/** RTSP 소켓 연결 완료 후 실행 — 소켓 핸드오프 또는 recovery 요청 */
internal class RtspStartTask(
    private val rawSocket: Any?,
    private val owner: StreamController,
    private val connectionRef: SocketConnector,
    private val startedAt: Long,
    private val generationAtStart: Long,
    private val player: ExoPlayer,
    private val sessionHost: String,
    private val sessionPort: Int,
    private val source: Rtsp,
    private val url: String,
) : Runnable {
    override fun run() {
        // A non-Socket result means the connect failed. It is examined only after the staleness
        // test, so a stale failure is dropped without triggering a recovery.
        val socket = rawSocket as? Socket
        // Stale connect completion - close and return
        if (owner.connection !== connectionRef ||
            startedAt != owner.generation ||
            generationAtStart != owner.inputGeneration ||
            owner.playerRef.value !== player
        ) {
            if (socket != null) {
                try {
                    socket.close()
                } catch (e: Throwable) {
                }
            }
            return
        }
        // Clearing the connector marks this connect as consumed, so a later closeSockets no longer
        // cancels it.
        owner.connection = null
        if (socket == null) {
            val errorName = (rawSocket as? pa.a_2)?.goto_?.javaClass?.simpleName ?: "IOException"
            DebugLog.addEntry("WARN", "영상 접속 실패 — $errorName")
            owner.recover(StallReason.PLAYER_ERROR, "RTSP connect failed")
            return
        }
        // The factory wraps the already connected socket so the RTSP source reuses it. Storing it
        // as the session lets closeSockets close that socket if it is still pending.
        val nextSession = PreboundSocketFactory(sessionHost, sessionPort, socket)
        owner.session = nextSession
        // Create RTSP media source over the already connected socket
        RtspMediaSource.Factory()
            .setForceUseRtpTcp(source.transport != "udp")
            .setTimeoutMs(5_000L)
            .setSocketFactory(nextSession)
            .createMediaSource(MediaItem.fromUri(url)).also { mediaSource ->
                player.apply {
                    setMediaSource(mediaSource)
                    playWhenReady = true
                    prepare()
                }
            }
    }
}
