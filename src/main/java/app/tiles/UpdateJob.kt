/*
 * Unpacks two floats from one Long, x from the high 32 bits and y from the low 32, and passes them
 * with delta and the owner's frameBudget to Simulation.advanceState.
 */
package app.tiles

class UpdateJob(
    private val owner: Simulation,
    private val position: Long,
    private val delta: Double,
    private val mode: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                val packedPosition = position
                // For example, a Long of 0x3F800000_40000000 yields x = 1.0f and y = 2.0f.
                val x = java.lang.Float.intBitsToFloat((packedPosition shr 32).toInt())
                val y = java.lang.Float.intBitsToFloat((packedPosition and 0xFFFFFFFFL).toInt())
                Simulation.advanceState(owner, x, y, delta, owner.frameBudget)
            }
            else -> {
                val packedPosition = position
                val x = java.lang.Float.intBitsToFloat((packedPosition shr 32).toInt())
                val y = java.lang.Float.intBitsToFloat((packedPosition and 0xFFFFFFFFL).toInt())
                Simulation.advanceState(owner, x, y, delta, owner.frameBudget)
            }
        }
    }
}
