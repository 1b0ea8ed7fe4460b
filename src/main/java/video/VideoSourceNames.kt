package video

import app.video.Rtsp
import app.video.Siyi
import app.video.StreamTransport

// MainActivity's names for the video-source profiles (stubs/README.md names table).
typealias VideoSource = StreamTransport
typealias VideoSourceProfile = StreamTransport
typealias RtspSource = Rtsp
typealias SiyiSource = Siyi

/** An XF Z2 mini RTSP profile also drives the camera's control link. */
val Rtsp.isXfZ2Mini: Boolean get() = xfControl
