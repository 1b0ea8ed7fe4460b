package app.settings2

/**
 * Reads an Int or Float setting out of [source] by name.
 *
 * `kind` selects which lookup to perform — see the when-branches below.
 */
class ParamReader(
    private val source: Map<String, Float>,
    private val kind: Int,
) : (String) -> Any {
    /**
     * Unknown kinds fall back to the Int lookup; a missing name yields 0 or 0f, never null.
     */
    override fun invoke(name: String): Any = when (kind) {
        // toInt truncates toward zero, so a stored 2.9 reads as 2.
        0, 1, 3 -> source[name]?.toInt() ?: 0                          // Int
        2, 4, 5 -> source[name] ?: 0f                                  // Float
        6, 8, 10, 12 -> name.getIntOrZero(source)                      // Int (getIntOrZero)
        7, 9, 11, 13, 14, 15 -> name.getFloatOrZero(source)             // Float (getFloatOrZero)
        else -> source[name]?.toInt() ?: 0                             // Int
    }
}

/** The named value of [source] truncated to an Int, or 0 when it has none. */
internal fun String.getIntOrZero(source: Map<String, Float>): Int = source[this]?.toInt() ?: 0

/** The named value of [source], or 0f when it has none. */
internal fun String.getFloatOrZero(source: Map<String, Float>): Float = source[this] ?: 0f
