package app.hud

/**
 * Only cpOff is always present; the other three texts may be null.
 */
data class CpTexts(
    val upMain: String?,
    val upSuffix: String?,
    val cpOff: String,
    val nearest: String?,
)
