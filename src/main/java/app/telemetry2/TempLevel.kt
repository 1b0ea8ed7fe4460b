package app.telemetry2

/** The FC temperature level is an AlertLevel (BannerUtils.escalateLevel steps it). */
typealias TempLevel = AlertLevel
