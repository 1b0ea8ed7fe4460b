package app.telemetry2

/** The PX4 event definitions' loader flag: set once the startup loader has begun (ConfigHolder.configLoaded). */
object EventMetadata {
    var loadStarted: Boolean
        get() = ConfigHolder.configLoaded
        set(value) {
            ConfigHolder.configLoaded = value
        }
}
