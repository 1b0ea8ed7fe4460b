/*
 * Holds roll, pitch, yaw, throttle and an active flag in volatile fields so writes on one thread
 * are seen on others; ensureStarted runs run in scope on the given dispatcher.
 */
package joystick

import flow.FlowCore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scope.CloseableScope
import settings.SettingsInteractor
import store.Store

// ── Joystick state ────────────────────────────────────────────────────────

internal class JoystickSession(
    val scope: CloseableScope,
    val dispatcher: CoroutineDispatcher,
    val inputFlow: FlowCore,
    val outputFlow: FlowCore,
    val store: Store,
    val settings: SettingsInteractor,
) {

    @Volatile var roll     = 0f
    @Volatile var pitch    = 0f
    @Volatile var yaw      = 0f
    @Volatile var throttle = 0f
    @Volatile var active   = false

    @Volatile private var job: Job? = null

    fun ensureStarted() {
        val current = job
        // A new job is launched only when none exists or the last one has finished or been
        // cancelled.
        if (current != null && current.isActive) return
        job = scope.launch(dispatcher) { run() }
    }

    fun reset() {
        roll     = 0f
        pitch    = 0f
        yaw      = 0f
        throttle = 0f
    }
}
