package app.status

import app.video.ConnectionState
import app.video.VideoHealth

/** The video stream's health as the recording gate reads it (ActionDispatcher 12): valid once a frame was shown. */
typealias DataStatus = VideoHealth

/** How fresh the stream's frames are: the stream's phase (LIVE, STALE ...). */
typealias DataFreshness = ConnectionState

val VideoHealth.isValid: Boolean get() = hasVideo

val VideoHealth.freshness: ConnectionState get() = state
