package stream

/** The flight screen's name for the video stream health it is handed (one class: app.video.VideoHealth). */
typealias StreamConfig = app.video.VideoHealth
