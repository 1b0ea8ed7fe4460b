package app.telemetry2

data class NavHoldNotice(val text: HoldCause, val seconds: Int? = null, val cleaning: Boolean = false) {
    fun render(language: String): String {
        val s = text.localize(language)
        // "{1}" becomes the seconds, or "?" when null. The cleaning suffix is appended after that
        // replacement.
        return s.replace("{1}", seconds?.toString() ?: "?") + if (cleaning) HoldCause.CLEANING_PAUSED_SUFFIX.localize(language) else ""
    }
}
