/*
 * Performs one of five state updates chosen by kind, reading four untyped slots through casts that
 * must match that kind. Kind 0 launches two undispatched coroutines in the given scope, so each
 * runs in the caller's thread until its first suspension before run goes on. The other kinds read
 * or write the slot values synchronously and return.
 */
package app.ui

import app.widgets.Widgets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Several state updates share this class; kind picks the one that run performs.
class FeedStateJob(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) {
    /**
     * Fills the slots for kind 0: first stays null, second holds the pointer scope, third the
     * model and fourth the target.
     */
    constructor(pointerScope: e2.w_2, model: FeedViewModel, target: m0.k1_2) :
        this(null, pointerScope, model, target, 0)

    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val pointerScope = second as e2.w_2
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = FeedLoadJob(pointerScope, third as FeedViewModel, 0)::run
                )
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = a9.ly_2(pointerScope, fourth as m0.k1_2, null, 1)
                )
            }
            // The flags in third and fourth are cleared when either of the first two values is
            // false; when both are true, nothing changes.
            1 -> if (!((first as w0.s2_2<*>).value as Boolean) || !((second as w0.s2_2<*>).value as Boolean)) {
                (third as w0.v0_2<Any?>).value = false
                (fourth as w0.v0_2<Any?>).value = false
            }
            2 -> {
                // Remembers the latest non-empty value and resets both flags when it changes.
                val source = first as w0.s2_2<*>
                val target = second as w0.v0_2<Any?>
                // An empty source leaves the target and flags untouched. For example, target "a"
                // with source "b" stores "b" and clears both flags, while target "" with source
                // "b" stores "b" and keeps the flags.
                if ((source.value as String).length != 0) {
                    val previous = target.value as String
                    target.value = source.value as String
                    if (previous.length > 0 && previous != source.value as String) {
                        (third as w0.v0_2<Any?>).value = false
                        (fourth as w0.v0_2<Any?>).value = false
                    }
                }
            }
            // Resets two pairs: first and third to false, second and fourth to null.
            3 -> {
                (first as w0.v0_2<Any?>).value = false
                (second as w0.v0_2<Any?>).value = null
                (third as w0.v0_2<Any?>).value = false
                (fourth as w0.v0_2<Any?>).value = null
            }
            else -> {
                // Clears third through Widgets.setFlag and passes false to both callbacks, then
                // passes break_() plus one to the counter's catch_.
                Widgets.setFlag(third as w0.v0_2<Any?>, false)
                (first as (Boolean) -> Unit).invoke(false)
                (second as (Boolean) -> Unit).invoke(false)
                val counter = fourth as w0.d1_2
                counter.catch_(counter.break_() + 1)
            }
        }
    }
}
