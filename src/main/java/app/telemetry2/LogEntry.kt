/*
 * Holds one log record: a timestamp, a level string and message text.
 */
package app.telemetry2

data class LogEntry(val timestamp: Long, val level: String, val message: String)
