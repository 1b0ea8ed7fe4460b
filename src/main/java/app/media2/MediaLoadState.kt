package app.media2

/**
 * What the media list shows: still loading, the loaded entries ([LoadedEntries]), storage permission
 * required, or the recording folder unavailable.
 */
internal interface MediaLoadState

/** The loaders' name for a media list state. */
internal interface FrameKey : MediaLoadState

internal object MediaLoading : FrameKey

internal object MediaPermissionRequired : FrameKey

internal object MediaFolderUnavailable : FrameKey

/** The states under the names RecordingFolderLoader gives them. */
internal object FrameSequenceSender {
    @JvmField
    val LOADING: FrameKey = MediaLoading
}

internal object SystemTimeSource {
    @JvmField
    val EMPTY: FrameKey = MediaPermissionRequired
}

internal object InFlightFrame {
    @JvmField
    val UNAVAILABLE: FrameKey = MediaFolderUnavailable
}
