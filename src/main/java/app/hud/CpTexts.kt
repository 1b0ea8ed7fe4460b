package app.hud

/**
 * Only cpOff is always present; the other three texts may be null.
 */
data class CpTexts(
    val upMain: String?,
    @JvmField val upSuffix: String?,
    @JvmField val cpOff: String,
    @JvmField val nearest: String?,
) {
    /** upMain under the name the obstacle renderer reads (its banner line). */
    @JvmField val banner: String? = upMain
}

/** The notice's texts under the name the upward notice builds them with. */
typealias NoticeTexts = CpTexts
