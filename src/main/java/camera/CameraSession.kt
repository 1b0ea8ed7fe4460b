package camera

/** One open control connection to the pod: ChartScope's [app.feed.sync.LinkSession]. */
typealias CameraSession = app.feed.sync.LinkSession
