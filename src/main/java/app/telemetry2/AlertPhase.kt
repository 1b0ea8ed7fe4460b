package app.telemetry2

/** Phase of the pending landing alert BannerUtils keeps. */
enum class AlertPhase { PENDING, SHOWN }
