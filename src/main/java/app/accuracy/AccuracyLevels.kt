package app.accuracy

/** The chart's fixed ranges, ±margin; level 0 is the automatic range and has no margin. */
object AccuracyLevels {
    @JvmField
    val margins = doubleArrayOf(0.0, 0.1, 0.5, 1.0, 5.0, 10.0, 50.0, 100.0, 500.0, 1000.0)
}
