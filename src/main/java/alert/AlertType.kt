package alert

/** What an alert callback is about. */
enum class AlertType { BATTERY }
