package app.flow

import app.dispatch.g_2
import app.dispatch.k0_2
import animation.o0

object StepLoop {
    @JvmField
    val defaultConfig: o0 = o0(3, 3, null)

    /** Consumes every pointer change until no pointer is pressed any more. */
    suspend fun runUntilStable(session: k0_2) {
        // Runs at least once, and each event's changes are consumed before the pressed check.
        do {
            val event = session.new_(g_2.Main)
            event.for_.forEach { it.for_() }
        } while (event.for_.any { it.case_ })
    }
}
