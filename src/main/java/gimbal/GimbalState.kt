package gimbal

import app.feed.sync.ChartScope

/** The camera pod's state as the flight screen reads it: ChartScope's scope, and whether the pod's link is up. */
object GimbalState {
    val scope get() = ChartScope.scope
    val touchActive get() = ChartScope.connected
}
