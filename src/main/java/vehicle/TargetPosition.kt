package vehicle

/** A commanded target; radiusM is the orbit radius in metres (0 for a plain point). */
data class TargetPosition(val lat: Double, val lon: Double, val radiusM: Double)
