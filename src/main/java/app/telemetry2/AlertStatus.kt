package app.telemetry2

/** Progress of a one-shot announcement (low charge at connect, periodic checks). */
enum class AlertStatus { NONE, WATCHING, PENDING, ANNOUNCED, SUPPRESSED }
