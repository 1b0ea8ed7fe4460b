/*
 * Runs one of five suspend routines chosen by kind. Each routine casts the receiver and the
 * untyped first and second values to the types its branch expects, so a constructor pairing that
 * does not match kind fails only when run is called. Kind 0 waits through one press, kind 1
 * handles a down, and kind 2 repeats a block. Kind 3 pulls values from a producer, and any other
 * kind records a gesture outcome in a shared holder.
 */
package app.ui

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

// Several pointer and sequence blocks share this class; kind picks the block that run executes.
class FeedCollectorContinuation(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) {
    /**
     * Leaves first null, so it suits only kinds whose branch never reads first (0 and 3); kind 1,
     * kind 2 and the else branch would fail on the cast.
     */
    constructor(second: Any?, kind: Int) : this(null, second, kind)

    /**
     * Pairs a context with a receiver block for the repeating branch, kind 2.
     */
    constructor(context: CoroutineContext, block: suspend e2.k0_2.() -> Unit) : this(context, block, 2)

    @Suppress("UNCHECKED_CAST")
    suspend fun run(receiver: Any?) {
        when (kind) {
            0 -> {
                // Reports the first down, then waits until that pointer is no longer pressed.
                val scope = receiver as e2.k0_2
                val model = second as FeedViewModel
                val down = o.try_(scope)
                model.onDown()
                do {
                    val event = scope.new_(e2.g_2.Main)
                    // Each pass reads one Main-pass event, and the loop ends at the first event
                    // where no change both passes e2.else_ against the down's for_ and has case_
                    // true; onUp then runs once after onDown.
                    val stillPressed = (event.for_ as List<e2.q_2>).any {
                        e2.else_(it.for_, down.for_) && it.case_
                    }
                } while (stillPressed)
                model.onUp()
            }
            1 -> {
                val scope = receiver as e2.k0_2
                val down = o.case_(scope, e2.g_2.Main)
                val handled = o.for_(scope, down, e2.g_2.Initial)
                // Because && short-circuits, first's else_ is called only when handled is false,
                // and second is invoked only if that call also returns null.
                if (!handled && (first as m0.t0_2).else_() == null) {
                    (second as m0.c0_2).invoke()
                }
            }
            2 -> {
                // Repeats the block while the context is active; after each pass all pointers must be up.
                val context = first as CoroutineContext
                val scope = receiver as e2.k0_2
                val block = second as suspend e2.k0_2.() -> Unit
                while (context.isActive) {
                    try {
                        block(scope)
                        // After a normal pass, o.else_ with the Final pass is awaited before
                        // isActive is checked again.
                        o.else_(scope, e2.g_2.Final)
                    } catch (e: CancellationException) {
                        // A cancellation while the context is still active ends only the current
                        // pass: the Final-pass call runs and the loop continues. Once the context
                        // is inactive, the exception is rethrown to the caller.
                        if (!context.isActive) {
                            throw e
                        }
                        o.else_(scope, e2.g_2.Final)
                    }
                }
            }
            3 -> {
                // Yields produced values until the producer returns null.
                val scope = receiver as lb.b
                val producer = second as androidx.lifecycle.j0_2
                while (true) {
                    // A null from the producer ends the loop and the run; every non-null value
                    // reaches scope.for_ in production order.
                    val next = producer.invoke() ?: break
                    scope.for_(next)
                }
            }
            else -> {
                // Stores the outcome of the gesture in the shared result holder.
                val scope = receiver as e2.k0_2
                val pass = first as e2.g_2
                val result = second as kotlin.jvm.internal.x_2
                while (true) {
                    val event = scope.new_(pass)
                    val changes = event.for_ as List<e2.q_2>
                    // Three checks run in order on each event: all changes pass e2.try_, try_
                    // equals 2, or any change has new_ or e2.goto_ true. The first check that
                    // matches sets result.goto_ and returns.
                    if (changes.all { e2.try_(it) }) {
                        // The stored value is derived from the first change only.
                        result.goto_ = o.d1_2(changes[0])
                        return
                    }
                    if (event.try_ == 2) {
                        result.goto_ = o.e1_2.for_
                        return
                    }
                    if (changes.any { it.new_() || e2.goto_(it, scope.const_.strictfp_, scope.try_()) }) {
                        result.goto_ = o.c1_2.for_
                        return
                    }
                    // If no check matched, one Final-pass event is read, and any change in it with
                    // new_ true also ends the loop; otherwise the next event is read on pass.
                    val finalEvent = scope.new_(e2.g_2.Final)
                    if ((finalEvent.for_ as List<e2.q_2>).any { it.new_() }) {
                        result.goto_ = o.c1_2.for_
                        return
                    }
                }
            }
        }
    }
}
