package app.telemetry2

/** Banner severity, mildest first. */
enum class Severity { INFO, WARNING, CRITICAL }
