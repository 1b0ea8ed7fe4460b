/*
 * Runs one of two suspend bodies, and switchIndex, which each constructor fixes, picks which one.
 * Body 0 turns the value held in target's value into an end interaction, passes it to action and
 * clears it. The other body waits, passes value to action, and stores it in the node field that
 * useSecondary selects.
 */
package app.ui

import kotlinx.coroutines.delay

class KeyHoldCoroutine : suspend (Any?) -> Unit {

    // Selects which of the merged suspend bodies runs
    val switchIndex: Int
    val action: q.d_2?
    var value: Any? = null
    val useSecondary: Boolean
    val target: Any?

    constructor(action: q.d_2, value: q.g_2, useSecondary: Boolean, target: m.ja_2) {
        switchIndex = 1
        this.action = action
        this.value = value
        this.useSecondary = useSecondary
        this.target = target
    }

    constructor(target: w0.v0_2<q.g_2?>, useSecondary: Boolean, action: q.d_2?) {
        switchIndex = 0
        this.target = target
        this.useSecondary = useSecondary
        this.action = action
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(argument: Any?) {
        when (switchIndex) {
            0 -> {
                // Ends the stored interaction with the kind chosen by useSecondary
                val pressState = target as w0.v0_2<q.g_2?>
                val previous = pressState.value
                if (previous != null) {
                    val interaction: q.c_2 = if (useSecondary) q.h_2(previous) else q.f_2(previous)
                    if (action != null) {
                        action.for_(interaction)
                    }
                    // The value is cleared only after it is sent, so a second call finds null and
                    // sends nothing more for the same value.
                    pressState.value = null
                }
            }
            else -> {
                val press = value as q.g_2
                // The wait comes before action runs, so cancelling during delay sends nothing and
                // leaves the node fields as they were.
                delay(m.w_2.for_)
                action!!.for_(press)
                val node = target as m.ja_2
                if (useSecondary) {
                    node.synchronized_ = press
                } else {
                    node.protected_ = press
                }
            }
        }
    }
}
