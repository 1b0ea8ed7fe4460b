package app.video

/**
 * The screens' view of the stream health (VideoOverlayKt, ActionAdapter): its phase, whether a frame has been
 * shown, and how old the last one is. StreamController publishes AndroidVideoHealth, a subclass.
 */
open class VideoHealth(
    @JvmField val state: ConnectionState,
    @JvmField val hasVideo: Boolean,
    @JvmField val staleDurationMs: Long?,
)
