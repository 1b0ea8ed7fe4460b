/*
 * Ties a Session's lifetime to events given to new_: ordinal 1 builds one from factory through
 * transform into jobRef, ordinal 4 closes and clears it, other ordinals are ignored.
 */
package app.check

import androidx.lifecycle.h_2
import androidx.lifecycle.p_2
import androidx.lifecycle.r_2
import fantastic.Session
import kotlin.jvm.internal.Ref

class StateObserver(
    val factory: StateFactory,
    val jobRef: Ref.ObjectRef<Session?>,
    val transform: (StateFactory) -> Session?
) : p_2 {
    override fun new_(source: r_2, event: h_2) {
        when (event.ordinal) {
            1 -> {
                jobRef.element = transform(factory)
            }
            4 -> {
                jobRef.element?.close()
                jobRef.element = null
            }
            else -> {}
        }
    }
}
