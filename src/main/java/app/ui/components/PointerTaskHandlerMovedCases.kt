// Cases moved verbatim out of app/ui/components/PointerTaskHandler.kt: kinds 0, 2 and 3 are constructed by nothing in
// the program (kind 4, the status centre's log box long press, is back in PointerTaskHandler). Left out of the build (build-excludes.txt); their R8 names (b0.h_2, ca.p_2, o.c3_2, o.d0_2,
// xc, vc, r8, e7.a_2, t0.n3_2 ...) have no stand-in.
package app.ui.components

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

object PointerTaskHandlerMovedCases {
    suspend fun PointerInputScope.invoke(first: Any, second: Any, third: Any, kind: Int) {
        when (kind) {
            0 -> {
                val valueState = second as w0.v0_2
                // Gesture detection starts only when both states hold a non-null value; otherwise
                // invoke returns at once.
                if ((first as w0.v0_2).value != null && valueState.value != null) {
                    val targetState = third as w0.v0_2
                    val onStart = b0.h_2(13, this, targetState)
                    val onEnd = StateCallback(0, targetState, valueState)
                    val onCancel = b0.q_2(targetState, 2)
                    val onDrag = ca.p_2(2, this, targetState)
                    o.c3_2.goto_(this, o.d0_2(onStart, onDrag, onEnd, onCancel, null))
                }
            }
            2 -> {
                val channel = first as xc.l_2
                val region = second as vc.r_2
                val onDragStart = r8.b(4, channel, region)
                val onDragEnd = r8.q0(3, channel)
                val job = third as vc.v_2
                val onDrag = ca.p_2(channel, region, job)
                val shouldAwaitSlop = m.r1_2(5)
                val startAdapter = kotlinx.coroutines.l_2(1, onDragStart)
                val endAdapter = CallbackAdapter(3, onDragEnd)
                val onDragCancel = m.r1_2(6)
                val overSlop = kotlin.jvm.internal.w_2()
                o.c3_2.goto_(
                    this,
                    o.b0_2(onDragCancel, overSlop, null, startAdapter, onDrag, shouldAwaitSlop, endAdapter, null),
                )
            }
            3 -> {
                // Assigned inside also, so the instance passed to e7.a_2 is the same one later
                // handed to coroutineScope.
                val state: t0.n3_2
                val action = e7.a_2(
                    (first as t0.n3_2).also { state = it },
                    second as q.d_2,
                    third as q.d_2,
                    26,
                )
                coroutineScope(k.ba_2(this, state, action, null, 10))
            }
        }
    }
}
