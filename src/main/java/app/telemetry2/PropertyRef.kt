package app.telemetry2

import java.util.concurrent.CountDownLatch

/**
 * The status-text filter of the remote app config. While it is enabled, texts the vehicle marks
 * with a trailing tab and geofence texts are kept off the screen. loading is true while a load is
 * running; loadedLatch opens once it is done. Until a config is loaded the filter is off.
 */
object PropertyRef {
    class Config(val enabled: Boolean)

    @Volatile var loading = false
    val loadedLatch = CountDownLatch(1)
    @Volatile var config = Config(false)
}
