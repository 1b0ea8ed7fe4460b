package app.telemetry2

/**
 * Kinds of spoken alert, with how SpeechQueue places them: voice is the queue mode, label the key
 * under which a newer NEXT alert replaces an older one, priority the alert category.
 */
enum class AlertCallback(val voice: UpdateMode, val label: String?, val priority: AlertCategory) {
    GENERAL(UpdateMode.ORDERED, null, AlertCategory.GENERAL),
    ARMED(UpdateMode.IMMEDIATE, null, AlertCategory.GENERAL),
    BATTERY(UpdateMode.NEXT, "battery", AlertCategory.GENERAL),
    BATTERY_CRITICAL(UpdateMode.IMMEDIATE, "battery", AlertCategory.GENERAL),
    FAILSAFE(UpdateMode.IMMEDIATE, null, AlertCategory.GENERAL),
    OBSTACLE(UpdateMode.NEXT, "obstacle", AlertCategory.OBSTACLE),
    OBSTACLE_RAPID(UpdateMode.IMMEDIATE, "obstacle", AlertCategory.OBSTACLE),
}

/** The obstacle speaker's name for the same kinds. */
typealias AlertKind = AlertCallback
