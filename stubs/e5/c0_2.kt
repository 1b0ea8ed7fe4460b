// Stand-in for media3's ExoPlayer implementation (ExoPlayerImpl, under its R8 name), a player that decodes
// nothing. It builds its renderers from the renderers factory, takes media items and sources, and reports
// states and errors to its listeners through the looper of the thread that built it (posted, as the real one): prepare goes BUFFERING; a local item
// (file, content, android.resource) that can be opened goes READY, one that can't fails with
// ERROR_CODE_IO_FILE_NOT_FOUND; a network source (RTSP, UDP, HTTP) stays BUFFERING, as no frames come.
package e5

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import x4.c0_2 as PlaybackException
import x4.g0_2 as PlayerListener
import x4.i0_2
import x4.w0_2

open class c0_2(private val builder: ExoPlayer.Builder) : ExoPlayer {
    private val context = builder.context
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    @JvmField
    val listeners = ArrayList<PlayerListener>()
    val renderers: List<Any> = builder.renderersFactory.createRenderers(handler, null)
    var frameMetadataListener: VideoFrameMetadataListener? = null
        private set
    var mediaSource: MediaSource? = null
        private set
    private var state = i0_2.STATE_IDLE
    private var error: PlaybackException? = null
    private var playWhenReadyFlag = false
    private var repeat = i0_2.REPEAT_MODE_OFF
    private var volumeLevel = 1f
    private var released = false

    override fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    override fun setMediaItem(mediaItem: MediaItem) = setMediaSource(MediaSource(mediaItem))

    override fun setMediaSource(mediaSource: MediaSource) {
        this.mediaSource = mediaSource
    }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        frameMetadataListener = listener
    }

    override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        if (frameMetadataListener === listener) frameMetadataListener = null
    }

    override fun prepare() {
        if (released) return
        val source = mediaSource
        error = null
        if (source == null) {
            setState(i0_2.STATE_ENDED)
            return
        }
        setState(i0_2.STATE_BUFFERING)
        val uri = source.mediaItem.uri ?: return fail("No URI", null, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND)
        if (uri.scheme in LOCAL_SCHEMES || uri.scheme == null) {
            try {
                context.contentResolver.openInputStream(if (uri.scheme == null) Uri.fromFile(java.io.File(uri.toString())) else uri)!!.close()
                setState(i0_2.STATE_READY)
            } catch (e: Exception) {
                fail("Source error: ${e.message}", e, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND)
            }
        }
    }

    /** Playing with a stand-in: ready and asked to play (no frames are produced). */
    override fun isPlaying(): Boolean = state == i0_2.STATE_READY && playWhenReadyFlag

    override fun play() = setPlayWhenReady(true)

    override fun pause() = setPlayWhenReady(false)

    /** The name the app's lifecycle observer uses for play and pause. */
    fun setPlaying(playing: Boolean) = setPlayWhenReady(playing)

    override fun stop() {
        setState(i0_2.STATE_IDLE)
    }

    override fun release() {
        released = true
        state = i0_2.STATE_IDLE
        listeners.clear()
        frameMetadataListener = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun getPlayWhenReady(): Boolean = playWhenReadyFlag

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        val wasPlaying = isPlaying
        markPosition(wasPlaying)
        playWhenReadyFlag = playWhenReady
        if (wasPlaying != isPlaying) notify { it.if_(isPlaying) }
    }

    override fun getPlaybackState(): Int = state

    override fun getPlayerError(): PlaybackException? = error

    override fun getRepeatMode(): Int = repeat

    override fun setRepeatMode(repeatMode: Int) {
        repeat = repeatMode
    }

    override fun getVolume(): Float = volumeLevel

    override fun setVolume(volume: Float) {
        volumeLevel = volume.coerceIn(0f, 1f)
    }

    override fun getVideoSize(): w0_2 = w0_2.UNKNOWN

    /** Position in ms: it advances with the clock while playing, from where the last pause left it. */
    override fun getCurrentPosition(): Long =
        positionMs + if (isPlaying) android.os.SystemClock.elapsedRealtime() - playingSinceMs else 0L

    private var positionMs = 0L
    private var playingSinceMs = 0L

    private fun markPosition(wasPlaying: Boolean) {
        val now = android.os.SystemClock.elapsedRealtime()
        if (wasPlaying) positionMs += now - playingSinceMs
        playingSinceMs = now
    }

    private fun setState(newState: Int) {
        if (state == newState) return
        val wasPlaying = isPlaying
        markPosition(wasPlaying)
        state = newState
        notify { it.super_(newState) }
        if (wasPlaying != isPlaying) notify { it.if_(isPlaying) }
    }

    private fun fail(message: String, cause: Throwable?, code: Int) {
        val exception = PlaybackException(message, cause, code)
        error = exception
        state = i0_2.STATE_IDLE
        notify { it.try_(exception) }
        notify { it.super_(i0_2.STATE_IDLE) }
    }

    private fun notify(event: (PlayerListener) -> Unit) {
        // As the real player does, events reach the listeners through the looper it was built on, after the call
        // that caused them returns (a listener added right after prepare() still hears its outcome).
        handler.post { if (!released) listeners.toList().forEach(event) }
    }

    // R8 names of the calls the home screen's background video makes (HomeScreenKt2.BackgroundVideoPlayer)
    /** setMediaItem */
    fun synchronized_(mediaItem: MediaItem) = setMediaItem(mediaItem)

    /** setRepeatMode */
    fun d(repeatMode: Int) = setRepeatMode(repeatMode)

    /** prepare */
    fun l() = prepare()

    /** The flag the background video sets off before it plays (taken as skip-silence; the stand-in plays no sound). */
    fun c(enabled: Boolean) {
        skipSilence = enabled
    }

    var skipSilence = false
        private set

    /** play */
    fun continue_() = play()

    private companion object {
        val LOCAL_SCHEMES = setOf(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE)
    }
}
