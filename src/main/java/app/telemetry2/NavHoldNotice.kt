package app.telemetry2

data class NavHoldNotice(val text: HoldCause, val seconds: Int? = null, val cleaning: Boolean = false) {
    /** NavHoldMapper's form: seconds left out, cleaning given unless bit 2 of mask leaves it at false. */
    constructor(text: HoldCause, cleaning: Boolean, mask: Int) : this(text, null, mask and 4 == 0 && cleaning)

    // The status detail rows (app.display.StatusRowsKt) read the cause and the seconds left under these names.
    @JvmField val cause: HoldCause = text
    @JvmField val secondsLeft: Int? = seconds

    fun render(language: String): String {
        val s = text.localize(language)
        // "{1}" becomes the seconds, or "?" when null. The cleaning suffix is appended after that
        // replacement.
        return s.replace("{1}", seconds?.toString() ?: "?") + if (cleaning) HoldCause.CLEANING_PAUSED_SUFFIX.localize(language) else ""
    }
}
