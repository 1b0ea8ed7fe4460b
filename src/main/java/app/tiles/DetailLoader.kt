/*
 * Runs the suspend action; mode 0 returns Unit instead of its result, and any other mode returns
 * it.
 */
package app.tiles

class DetailLoader(private val action: suspend () -> Any?, private val mode: Int) {
    suspend fun run(): Any? {
        return when (mode) {
            0 -> {
                this.action()
                Unit
            }
            else -> action()
        }
    }
}
