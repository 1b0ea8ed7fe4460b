/*
 * Turns the vehicle's packed firmware word and custom version bytes into display labels. parse
 * reads three version bytes and a release flag from the word. It then reads model, minor, patch
 * and a short git hash from the byte array, which may be shorter than eight entries. Info keeps
 * the base version, an optional vendor label and their combined display string.
 */
package com.seldetec.drtview.mavlink

/** Parses a packed firmware version and vendor version bytes into display labels. */
object Px4FirmwareVersion {
    data class Info(
        val base: String,
        val vendorLabel: String?,
        val display: String,
        val gitSha7: String? = null,
        val modelCode: Int? = null,
    )

    /**
     * Example: word 0x010E0300 gives base v1.14.3 and, since its low byte is not the release
     * value, a development tag; bytes [5, 2, 1] give rev 1.2.5 named NEXA1.
     */
    fun parse(firmwareVersion: Long, flightCustomVersion: ShortArray): Info {
        val fwMajor = ((firmwareVersion shr 24) and 0xFFL).toInt()
        val fwMinor = ((firmwareVersion shr 16) and 0xFFL).toInt()
        val fwPatch = ((firmwareVersion shr 8) and 0xFFL).toInt()
        val base = "v$fwMajor.$fwMinor.$fwPatch"
        val isRelease = (firmwareVersion and 0xFFL) == FIRMWARE_TYPE_RELEASE
        val patch = byteAt(flightCustomVersion, 0)
        val minor = byteAt(flightCustomVersion, 1)
        val modelCode = byteAt(flightCustomVersion, 2)
        val gitSha7 = extractGitSha7(flightCustomVersion)
        /**
         * When all three custom bytes are zero there is no vendor revision, so only the base
         * version is shown.
         */
        if ((modelCode shl 16 or (minor shl 8) or patch) == 0) {
            return Info(
                base = base,
                vendorLabel = null,
                display = base,
                gitSha7 = gitSha7,
            )
        }
        val rev = "$modelCode.$minor.$patch"
        /**
         * The display table wins, so code 10 shows NEO here while modelNameOf returns NEXA10.
         */
        val modelName = DISPLAY_NAMES[modelCode] ?: MODEL_NAMES[modelCode]
        // Non-release builds are marked as development builds, with the git hash when known.
        val buildTag = if (isRelease) null else listOfNotNull("개발 빌드", gitSha7).joinToString(" · ")
        val tag = listOfNotNull(modelName, buildTag).joinToString(" ")
        val vendorLabel = if (tag.isNotEmpty()) "$rev ($tag)" else rev
        return Info(
            base = base,
            vendorLabel = vendorLabel,
            display = "$base-$vendorLabel",
            gitSha7 = gitSha7,
            modelCode = modelCode,
        )
    }

    /**
     * Uses only the internal model table; a null or unknown code gives null.
     */
    fun modelNameOf(modelCode: Int?): String? = modelCode?.let { MODEL_NAMES[it] }

    /**
     * Indices past the end read as 0, and masking keeps the low byte, so a short of -1 becomes
     * 255.
     */
    private fun byteAt(bytes: ShortArray, index: Int): Int =
        if (index < bytes.size) bytes[index].toInt() and 0xFF else 0

    /** Reads bytes 7 down to 3 as hex and keeps the first seven digits; null when all are zero. */
    private fun extractGitSha7(bytes: ShortArray): String? {
        // Position 0 holds byte 7, so the highest index leads the hex string.
        val shaBytes = IntArray(5) { byteAt(bytes, 7 - it) }
        if (shaBytes.all { it == 0 }) return null
        val git40 = shaBytes.joinToString("") { it.toString(16).padStart(2, '0') }
        // Five bytes always give ten hex digits, so taking seven cannot run past the end.
        return git40.substring(0, 7)
    }

    private const val FIRMWARE_TYPE_RELEASE = 255L

    private val MODEL_NAMES = mapOf(
        1 to "NEXA1",
        2 to "DRT_Q",
        3 to "DRT_T",
        10 to "NEXA10",
    )

    private val DISPLAY_NAMES = mapOf(
        10 to "NEO",
    )
}
