package ui.elements

import kotlin.concurrent.thread

/** The R8-merged statics under this name that the data part calls. */
object OptionBase {
    /** Runs [block] at once on a new daemon thread named [name], so the caller (startup) does not wait for it. */
    @JvmStatic
    fun schedule(block: () -> Unit, name: String): Thread = thread(isDaemon = true, name = name) { block() }
}
