package app.telemetry2

/** Low-battery stages; AlertMonitor escalates by ordinal, so the order runs from none to the worst. */
enum class LandingAlertLevel { NONE, LOW_30, LOW_20, AUTO_LAND_15 }
