package com.seldetec.drtview.data

import app.video.Rtsp
import app.video.StreamTransport

// SettingsStore's names for a profile's display name (protocolName()) and Rtsp's fields.
val StreamTransport.name: String get() = protocolName()
val Rtsp.ip: String get() = url
val Rtsp.port: String get() = transport
val Rtsp.enabled: Boolean get() = xfControl
val app.video.UdpSource.ip: String get() = address
