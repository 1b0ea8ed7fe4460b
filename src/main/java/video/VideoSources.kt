package video

import app.video.Rtsp

/** MainActivity's names for the video-source profiles (app.video) and the RTSP/UDP-TS player (StreamController). */
typealias VideoSource = app.video.StreamTransport
typealias VideoSourceProfile = app.video.StreamTransport
typealias RtspSource = Rtsp
typealias SiyiSource = app.video.Siyi
typealias AddressVideoPlayer = app.video.StreamController

/** An RTSP profile with the XF Z2 Mini control on. */
val Rtsp.isXfZ2Mini: Boolean get() = xfControl

/** The XF Z2 Mini's control address: the stream URL's host (CameraLink.normalizeAddress keeps host and port). */
val Rtsp.controlAddress: String get() = url
