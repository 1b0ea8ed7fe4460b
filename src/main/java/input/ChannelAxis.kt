package input

/**
 * A SIYI RC channel value (signed, -1000..1000 around a 0 centre, as MultiCollector's frame parser
 * reads it) as a stick axis in -1..1; values past the ends are clamped.
 */
fun toAxis(channel: Int): Float = (channel / 1000f).coerceIn(-1f, 1f)
