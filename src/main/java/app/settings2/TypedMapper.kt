package app.settings2

/**
 * variant picks the behaviour (0-4, 8 and 9; the others are moved aside).
 */
class TypedMapper(val variant: Int) : app.coroutines.flow.UnaryFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> false
            4 -> Unit
            8 -> app.video.configureProfileJson(p1 as kotlinx.serialization.json.JsonBuilder)
            9 -> throw IllegalStateException("Android platform doesn't support SVG format.")
            // The other variants have no caller in the program (moved aside to TypedMapperMergedCases.kt).
            else -> throw IllegalArgumentException("TypedMapper variant $variant")
        }
    }
}
