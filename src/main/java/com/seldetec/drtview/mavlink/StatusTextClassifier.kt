package com.seldetec.drtview.mavlink

/**
 * STATUSTEXT interpretive layer. It only assigns a [StatusType] and optional compact display key
 * for complete text.
 *
 * Severity uses `MAV_SEVERITY` (0=EMERGENCY ... 3=ERROR, 4=WARNING, 5=NOTICE,
 * 6=INFO, 7=DEBUG). Text rules override severity for well-known specific strings:
 * the specific arming phrases below take precedence over the ERROR fallback; otherwise
 * severity up to INFO maps to INFO and DEBUG stays neutral.
 */
object StatusTextClassifier {
    data class Classification(val statusType: StatusType, val shortKey: String?)

    fun classify(text: String, severity: Int): Classification {
        /**
         * Order matters: "Preflight fail" must precede "Preflight", and text rules win over
         * severity. For example, severity 2 with "Preflight check" gives WARNING.
         */
        val shortKey = when {
            text.equals("ARMED", ignoreCase = true) -> "ARMED"
            text.equals("Ready to Arm", ignoreCase = true) -> "Ready to Arm"
            // This matches any text containing "denied", not only arming messages.
            text.contains("denied", ignoreCase = true) -> "Arming denied"
            text.contains("Preflight fail", ignoreCase = true) -> "Preflight fail"
            text.contains("Preflight", ignoreCase = true) -> "Preflight check"
            text.contains("Failsafe", ignoreCase = true) -> "Failsafe"
            severity <= 3 -> "Critical error"
            severity == 4 -> "Warning"
            else -> null
        }

        return Classification(
            statusType = when (shortKey) {
                "Critical error", "Preflight fail", "Arming denied", "Failsafe" -> StatusType.CRITICAL
                "Warning", "Preflight check" -> StatusType.WARNING
                "Ready to Arm" -> StatusType.READY
                "ARMED" -> StatusType.ARMED
                else -> if (severity <= 6) StatusType.INFO else StatusType.NEUTRAL
            },
            shortKey = shortKey,
        )
    }
}
