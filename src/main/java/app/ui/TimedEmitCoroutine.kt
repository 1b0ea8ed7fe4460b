/*
 * Holds six suspend bodies chosen by switchIndex, which the typed constructors set to 1 or 4 and
 * the general one takes as given. The meaning of firstArg, secondArg, delayMillis and thirdArg
 * changes from branch to branch. Branches 0, 2 and 3 build values with q.g_2 from delayMillis and
 * send them through a q.d_2. Branch 1 calls a handler callback and then firstArg.for_, branch 4
 * hands the text and the TextClassifier argument to m0.n_2.for_, and the last starts k.ly_2.case_
 * from the state's value.
 */
package app.ui

import android.view.textclassifier.TextClassifier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TimedEmitCoroutine : suspend (Any?) -> Unit {

    // Selects which of the merged suspend bodies runs
    val switchIndex: Int
    val firstArg: Any?
    val secondArg: Any?
    val delayMillis: Long
    var thirdArg: Any? = null

    constructor(handler: h0.ja_2, delayMillis: Long, firstArg: i0.ba_2, secondArg: h0.ba_2) {
        switchIndex = 1
        thirdArg = handler
        this.delayMillis = delayMillis
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    constructor(delayMillis: Long, text: CharSequence, firstArg: m0.n_2) {
        switchIndex = 4
        this.firstArg = firstArg
        secondArg = text
        this.delayMillis = delayMillis
    }

    constructor(firstArg: Any?, delayMillis: Long, secondArg: Any?, switchIndex: Int) {
        this.switchIndex = switchIndex
        this.firstArg = firstArg
        this.delayMillis = delayMillis
        this.secondArg = secondArg
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(argument: Any?) {
        when (switchIndex) {
            0 -> {
                // Ends the stored interaction, then emits and stores a new one
                val pressState = firstArg as w0.v0_2<q.g_2?>
                val source = secondArg as q.d_2?
                val previous = pressState.value
                // The old value is ended and cleared before the new one is made, so pressState
                // never holds more than one.
                if (previous != null) {
                    val ended = q.f_2(previous)
                    if (source != null) {
                        source.for_(ended)
                    }
                    pressState.value = null
                }
                val press = q.g_2(delayMillis)
                if (source != null) {
                    source.for_(press)
                }
                pressState.value = press
            }
            1 -> {
                val onPress = (thirdArg as h0.ja_2).throws_
                if (onPress != null) {
                    // Here delayMillis is passed to q1.o_2 rather than used as a wait; when
                    // throws_ is null the callback is skipped, but firstArg.for_ still runs.
                    onPress(q1.o_2(delayMillis))
                }
                (firstArg as i0.ba_2).for_(secondArg as h0.ba_2)
            }
            2 -> {
                val node = firstArg as m.ja_2
                // The wait happens only when node.m0() returns true; otherwise the press is sent
                // at once.
                if (node.m0()) {
                    delay(m.w_2.for_)
                }
                val press = q.g_2(delayMillis)
                (secondArg as q.d_2).for_(press)
                node.protected_ = press
            }
            3 -> {
                // Waits for the job, then emits a press followed by its release
                val source = secondArg as q.d_2
                (firstArg as Job).join()
                val press = q.g_2(delayMillis)
                val release = q.h_2(press)
                source.for_(press)
                source.for_(release)
            }
            4 -> {
                m0.n_2.for_(firstArg as m0.n_2, secondArg as CharSequence, delayMillis, argument as TextClassifier)
            }
            else -> {
                val state = firstArg as o.q2_2
                val scope = argument as o.o2_2
                val initialValue = state.this_(delayMillis)
                val accumulated = secondArg as Ref.FloatRef
                k.ly_2.case_(initialValue, null, b0.h0_2(accumulated, state, scope, 3), 12)
            }
        }
    }
}
